/*
 * Ends FeedListFragment's load-more indicator when invoked, leaving items and currentPage
 * unchanged.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class NextPageErrorCallback implements JsonCallback {
    final FeedListFragment fragment;

    NextPageErrorCallback(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        fragment.listView.onLoadComplete();
    }
}
