/*
 * Only ends the load-more state of ShowListFragment's list. dataArray and pageNumber stay as they
 * were, so the next loadMore asks for the same page again.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class NextPageFailCallback implements JsonCallback {

    final ShowListFragment fragment;

    NextPageFailCallback(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        fragment.listView.onLoadComplete();
    }
}
