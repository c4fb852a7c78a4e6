/*
 * Sign-up submit callback whose only effect is closing the loading dialog for the sign-up
 * activity.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

import org.lcsky.LoadingDialogUtils;

class SignUpSubmitCallback implements JsonCallback {
    final SignUpSubmitActivity activity;

    SignUpSubmitCallback(SignUpSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        LoadingDialogUtils.dismiss(this.activity);
    }
}
