/*
 * Ends FeedListFragment's pull-to-refresh indicator when invoked, without touching the loaded
 * items or currentPage.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class FirstPageErrorCallback implements JsonCallback {
    final FeedListFragment fragment;

    FirstPageErrorCallback(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        fragment.listView.onRefreshComplete();
    }
}
