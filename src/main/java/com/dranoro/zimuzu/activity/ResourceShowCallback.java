package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

/**
 * Handles a resource-detail response by logging it; no view state is changed.
 */
class ResourceShowCallback implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowCallback(ResourceShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        ResponseLogger.log(resp);
    }
}
