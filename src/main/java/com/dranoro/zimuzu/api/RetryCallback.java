package com.dranoro.zimuzu.api;

import java.util.LinkedHashMap;

import org.json.JSONObject;

class RetryCallback implements JsonCallback {
    final BaseApiClient client;
    private final String method;
    private final String path;
    private final LinkedHashMap params;
    private final JsonCallback successCallback;
    private final JsonCallback failureCallback;

    RetryCallback(BaseApiClient client, String method, String path, LinkedHashMap params, JsonCallback successCallback, JsonCallback failureCallback) {
        this.client = client;
        this.method = method;
        this.path = path;
        this.params = params;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (method == "Get") {
            client.getParams(path, params, successCallback, failureCallback);
        } else if (method == "Post") {
            client.postRaw(path, params, successCallback, failureCallback);
        } else if (method == "Put") {
            client.putRaw(path, params, successCallback, failureCallback);
        }
    }
}
