/*
 * Failure handler for GuideNewsFragment.loadNextPage; it only ends the load-more indicator,
 * leaving newsList and pageNumber as they were.
 */
package com.dranoro.zimuzu.feed;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class GuideNextPageErrorCallback implements JsonCallback {
    final GuideNewsFragment fragment;

    GuideNextPageErrorCallback(GuideNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) {
        fragment.listView.onLoadComplete();
    }
}
