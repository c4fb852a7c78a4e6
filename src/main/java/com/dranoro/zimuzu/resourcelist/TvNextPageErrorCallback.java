/*
 * Runs when a next-page request of ResourceTvFragment fails; it only ends the load-more state,
 * showing no message and changing no data.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

/**
 * 加载下一页失败的回调
 */
class TvNextPageErrorCallback implements JsonCallback {

    final ResourceTvFragment fragment;

    TvNextPageErrorCallback(ResourceTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.listView.onLoadComplete();
    }
}
