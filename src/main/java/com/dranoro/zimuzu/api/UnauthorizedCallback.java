/*
 * Replays one stored reply to the request's two callbacks, either of which may be null.
 */
package com.dranoro.zimuzu.api;

import org.json.JSONObject;

/** Hands a 401 reply on to the request's own callbacks when no sign-in follows it. */
class UnauthorizedCallback implements JsonCallback {
    private final JSONObject reply;
    private final JsonCallback successCallback;
    private final JsonCallback failureCallback;

    UnauthorizedCallback(JSONObject reply, JsonCallback successCallback, JsonCallback failureCallback) {
        this.reply = reply;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (failureCallback != null) {
            failureCallback.onSuccess(reply);
        }
        if (successCallback != null) {
            successCallback.onSuccess(reply);
        }
    }
}
