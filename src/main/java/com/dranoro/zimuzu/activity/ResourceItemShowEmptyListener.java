/*
 * Callback that ignores the response entirely; it keeps the activity reference but neither reads
 * it nor changes the UI.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class ResourceItemShowEmptyListener implements JsonCallback {
    final ResourceItemShowActivity activity;

    ResourceItemShowEmptyListener(ResourceItemShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
    }

}
