/*
 * Callback whose success handler does nothing, so the reply is discarded; the activity is only
 * stored as a field.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class ResourceShowBadEmptyListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowBadEmptyListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
    }
}
