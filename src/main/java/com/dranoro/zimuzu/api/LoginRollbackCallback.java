/*
 * Failure path of ApiClient.login. It restores the account and password that were stored before
 * the attempt, saves them, and shows an alert with the reply's "error" text. As a result, a login
 * request that fails does not leave the new credentials stored.
 */
package com.dranoro.zimuzu.api;

import android.content.Context;

import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class LoginRollbackCallback implements JsonCallback {
    final ApiClient client;
    private final UserInfo user;
    private final String oldAccount;
    private final String oldPassword;
    private final Context context;

    LoginRollbackCallback(ApiClient client, UserInfo user, String oldAccount, String oldPassword, Context context) {
        this.client = client;
        this.user = user;
        this.oldAccount = oldAccount;
        this.oldPassword = oldPassword;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject result) {
        user.account = oldAccount;
        user.password = oldPassword;
        user.save();
        AppHelper.showAlert(context, "温馨提示", AppHelper.getStringOrEmpty(result, "error"));
    }
}
