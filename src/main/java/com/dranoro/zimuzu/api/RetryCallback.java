/*
 * Resends a request that got status 401 once the fresh sign-in has succeeded. It uses the Raw
 * methods so the recorded fields go out unchanged apart from uid and token, and the original
 * callbacks receive the new reply.
 */
package com.dranoro.zimuzu.api;

import com.dranoro.zimuzu.model.UserInfo;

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
        // The map is changed in place; a request that had no token key is resent as it was.
        if (params != null && params.containsKey("token")) { // the replay carries the token just signed in with
            params.put("uid", UserInfo.getInstance().uid);
            params.put("token", UserInfo.getInstance().token);
        }
        // == compares identity, which works because BaseApiClient passes the literals "Get",
        // "Post" and "Put"; any other method string resends nothing.
        if (method == "Get") {
            client.getRaw(path, params, successCallback, failureCallback);
        } else if (method == "Post") {
            client.postRaw(path, params, successCallback, failureCallback);
        } else if (method == "Put") {
            client.putRaw(path, params, successCallback, failureCallback);
        }
    }
}
