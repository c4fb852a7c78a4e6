/*
 * Runs when a next-page request of MovieListFragment fails; it only ends the load-more state,
 * showing no message and leaving the data and pageNumber unchanged.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

/**
 * 加载无效的回调
 */
class MovieNextPageErrorCallback implements JsonCallback {

    final MovieListFragment fragment;

    MovieNextPageErrorCallback(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.listView.onLoadComplete();
    }
}
