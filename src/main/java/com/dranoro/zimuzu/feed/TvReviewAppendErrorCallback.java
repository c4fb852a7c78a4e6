/*
 * Serves as the error handler for TvReviewListFragment load-more requests. It only ends the list's
 * loading state and leaves items and currentPage as they were.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class TvReviewAppendErrorCallback implements JsonCallback {
    final TvReviewListFragment fragment;

    TvReviewAppendErrorCallback(TvReviewListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(JSONObject json) {
        fragment.listView.onLoadComplete();
    }
}
