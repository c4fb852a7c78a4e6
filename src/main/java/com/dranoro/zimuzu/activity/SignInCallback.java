/*
 * Callback that finishes the sign-in flow once reauthentication answers, whatever the response
 * contents. It reaches the activity through its SignInHandler.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

class SignInCallback implements JsonCallback {
    final SignInHandler handler;

    SignInCallback(SignInHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        this.handler.activity.finishSignIn();
    }
}
