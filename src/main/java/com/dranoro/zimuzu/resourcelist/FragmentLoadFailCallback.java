/*
 * Only ends the load-more state of ResourceAllFragment's list. resourceList and currentPage are
 * left as they were.
 */
package com.dranoro.zimuzu.resourcelist;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class FragmentLoadFailCallback implements JsonCallback {

    final ResourceAllFragment fragment;

    FragmentLoadFailCallback(ResourceAllFragment allResFragment) {
        this.fragment = allResFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        fragment.listView.onLoadComplete();
    }
}
