/*
 * Runs when a login request fails at the HTTP level. It marks the user logged out and saves that,
 * closes the loading dialog, and passes the reply on to the wrapped callback.
 */
package com.dranoro.zimuzu.api;

import android.content.Context;

import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.model.UserInfo;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class LoginFailureCallback implements JsonCallback {
    final ApiClient client;
    private final Context context;
    private final JsonCallback callback;

    LoginFailureCallback(ApiClient client, Context context, JsonCallback callback) {
        this.client = client;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        ResponseLogger.log("login failed!!!!!!!!!!!");
        ResponseLogger.log(result);
        UserInfo user = UserInfo.getInstance();
        user.loginState = 0;
        user.save();
        LoadingDialogUtils.dismiss(context);
        // A null reply is not forwarded; any non-null reply requires callback to be set.
        if (result != null) {
            callback.onSuccess(result);
        }
    }
}
