/*
 * Failure handler for MovieReviewFragment.loadFirstPage: it logs the JSON it receives and ends the
 * refresh indicator, keeping the current newsList and pageNumber.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

class MovieReviewFirstPageErrorCallback implements
        JsonCallback {
    final MovieReviewFragment fragment;

    MovieReviewFirstPageErrorCallback(MovieReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final JSONObject data) {
        ResponseLogger.log(data);
        fragment.listView.onRefreshComplete();
    }
}
