/*
 * Ignores the response and only calls onLoadComplete on the owner's list, so the shown rows and
 * the page counter stay as they were.
 */
package com.dranoro.zimuzu.home;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class FavoriteLoadMoreErrorCallback implements JsonCallback {
    FavoriteLoadMoreErrorCallback(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        this.owner.listView.onLoadComplete();
    }

    final ResourceListFragment owner;
}
