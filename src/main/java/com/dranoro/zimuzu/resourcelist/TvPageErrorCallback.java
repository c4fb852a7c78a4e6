/*
 * Error callback of TvListFragment.loadMore; it only stops the load-more indicator and leaves
 * resourceList and pageNumber unchanged.
 */
package com.dranoro.zimuzu.resourcelist;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class TvPageErrorCallback implements JsonCallback {
    final TvListFragment fragment;
    TvPageErrorCallback(TvListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject object) {
        fragment.listView.onLoadComplete();
    }
}
