/*
 * Failure handler for a next-page request. It only ends the list's loading state and leaves
 * newsList and the page counter unchanged.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class MovieReviewAppendErrorCallback implements JsonCallback {
    final MovieReviewFragment fragment;

    MovieReviewAppendErrorCallback(MovieReviewFragment frag) {
        fragment = frag;
    }

    @Override
    public void onSuccess(JSONObject json) {
        fragment.listView.onLoadComplete();
    }
}
