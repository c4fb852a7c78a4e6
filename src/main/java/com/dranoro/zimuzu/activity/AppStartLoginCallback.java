/*
 * Handles the server's reply to the login attempted at app start. On status 1 it fills the
 * UserInfo singleton from the "data" object, marks it logged in, saves it and registers the user
 * id as the push alias. On any other status it marks the activity's accountManager logged out,
 * saves that, and shows the server's "info" text in an alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

class AppStartLoginCallback implements JsonCallback
{
    final AppStartActivity activity;

    AppStartLoginCallback( AppStartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        ResponseLogger.log(json);
        int status = AppHelper.getIntOrZero(json, "status");
        // Only a status of exactly 1 counts as success; every other value takes the logged-out
        // branch.
        if (status == 1)
        {
            JSONObject data = AppHelper.getJsonObject(json, "data");
            UserInfo userInfo = UserInfo.getInstance();
            userInfo.loginState = 1;
            userInfo.uid = AppHelper.getStringOrEmpty(data, "uid");
            userInfo.token = AppHelper.getStringOrEmpty(data, "token");
            userInfo.name = AppHelper.getStringOrEmpty(data, "nickname");
            userInfo.avatarUrl = AppHelper.getStringOrEmpty(data, "userpic");
            userInfo.sex = AppHelper.getStringOrEmpty(data, "sex");
            userInfo.groupName = AppHelper.getStringOrEmpty(data, "group_name");
            userInfo.email = AppHelper.getStringOrEmpty(data, "email");
            // The login is saved before the alias step, so it is stored even when the alias call
            // is skipped.
            userInfo.save();

            // Without a context the push alias is not set.
            if (activity.context != null)
            {
                cn.jpush.android.api.JPushInterface.setAlias(activity.context, userInfo.uid, null);
            }
        }
        else
        {
            // The failure branch resets activity.accountManager, not the UserInfo singleton that
            // the success branch writes.
            activity.accountManager.loginState = 0;
            activity.accountManager.save();
            AppHelper.showAlert(activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
