/*
 * Handles the sign-up response. On status 1 it stores the submitted account details in the shared
 * UserInfo, saves them, and offers a dialog that leads to sign-in. Any other status shows the
 * server's info text.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

import org.lcsky.LoadingDialogUtils;

class SignUpResponseCallback implements JsonCallback {
    final SignUpSubmitActivity activity;

    SignUpResponseCallback(SignUpSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        ResponseLogger.log(resp);
        // The loading dialog is dismissed before the status check, so it closes on success and on
        // failure alike.
        LoadingDialogUtils.dismiss(this.activity);

        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            UserInfo userInfo = UserInfo.getInstance();
            userInfo.account = this.activity.username;
            userInfo.email = this.activity.email;
            userInfo.password = this.activity.password;
            // No separate display name is collected, so the username fills both account and name.
            userInfo.name = this.activity.username;
            userInfo.save();

            AppHelper.showAlert(this.activity, "注册成功，请登录吧！", "登录", new SignUpSuccessListener(this));
        } else {
            AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
    }
}
