/*
 * Handles a failed first-page TV request: it ends the pull-to-refresh state and shows a long
 * network toast.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

/**
 * 第一页失败回调
 */
class TvErrorCallback implements JsonCallback {

    final ResourceTvFragment fragment;

    TvErrorCallback(ResourceTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // This is the object loadFirstPage passes as the failure callback, despite the method
        // name.
        fragment.listView.onRefreshComplete();
        Toast.makeText(fragment.getActivity(), "网络不给力", Toast.LENGTH_LONG).show();
    }
}
