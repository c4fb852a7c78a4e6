package com.dranoro.zimuzu.home;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class RefreshDoneCallback implements JsonCallback {
    RefreshDoneCallback(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        this.owner.listView.onLoadComplete();
    }

    final ResourceListFragment owner;
}
