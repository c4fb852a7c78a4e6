/*
 * Sign-in response callback. It finishes the sign-in flow, then closes the loading dialog, and it
 * does this for every response without checking its status.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

import org.lcsky.LoadingDialogUtils;

class SignInResponseCallback implements JsonCallback {
    final SignInActivity activity;

    SignInResponseCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        this.activity.finishSignIn();
        LoadingDialogUtils.dismiss(this.activity);
    }
}
