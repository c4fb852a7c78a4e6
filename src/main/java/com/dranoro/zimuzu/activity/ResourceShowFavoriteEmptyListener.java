/*
 * Callback that ignores the response entirely; it holds the activity but never reads it.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class ResourceShowFavoriteEmptyListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowFavoriteEmptyListener(ResourceShowActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
    }
}
