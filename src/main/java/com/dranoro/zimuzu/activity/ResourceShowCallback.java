package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

/**
 * Logs the follow-state check's failure response; no view state is changed.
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
