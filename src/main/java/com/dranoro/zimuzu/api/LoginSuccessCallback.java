/*
 * Handles a login reply that arrived without an HTTP error. A body status of 1 means the login was
 * accepted: the profile fields under "data" are copied onto the shared UserInfo, which is saved,
 * the push alias is set to the uid, and the wrapped callback runs. Any other status closes the
 * loading dialog and shows the reply's "info" text instead, and the wrapped callback is not run.
 */
package com.dranoro.zimuzu.api;

import android.content.Context;

import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class LoginSuccessCallback implements JsonCallback {
    final ApiClient client;
    private final Context context;
    private final JsonCallback callback;

    LoginSuccessCallback(ApiClient client, Context context, JsonCallback callback) {
        this.client = client;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        int status = AppHelper.getIntOrZero(result, "status");
        if (status == 1) { // success
            JSONObject data = AppHelper.getJsonObject(result, "data");
            UserInfo user = UserInfo.getInstance();
            // UserInfo is updated before the wrapped callback runs, so a RetryCallback replay
            // reads the new uid and token.
            user.loginState = 1;
            user.uid = AppHelper.getStringOrEmpty(data, "uid");
            user.token = AppHelper.getStringOrEmpty(data, "token");
            user.name = AppHelper.getStringOrEmpty(data, "nickname");
            user.avatarUrl = AppHelper.getStringOrEmpty(data, "userpic");
            user.sex = AppHelper.getStringOrEmpty(data, "sex");
            user.groupName = AppHelper.getStringOrEmpty(data, "group_name");
            user.email = AppHelper.getStringOrEmpty(data, "email");

            user.save();
            // handleResponse reauthenticates with a null context, so a background sign-in skips
            // setting the alias.
            if (context != null) {
                cn.jpush.android.api.JPushInterface.setAlias(context, user.uid, null);
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        } else {
            LoadingDialogUtils.dismiss(context);
            AppHelper.showAlert(context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(result, "info"));
        }
    }

}
