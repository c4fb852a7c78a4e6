/*
 * Runs when a first-page request of MovieListFragment fails: it ends the pull-to-refresh state,
 * then shows a long toast, and the list data stays as it was.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

/**
 * 第一页失败的回调
 */
class MovieFirstPageErrorCallback implements JsonCallback {

    final MovieListFragment fragment;

    MovieFirstPageErrorCallback(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
    }
}
