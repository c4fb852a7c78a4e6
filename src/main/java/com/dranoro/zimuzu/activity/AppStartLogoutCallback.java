/*
 * Logs the reply to a logout request made at app start. Whatever the reply contains, it then sets
 * the activity's accountManager to logged out and saves it.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONObject;

class AppStartLogoutCallback implements JsonCallback
{
    final AppStartActivity activity;

    AppStartLogoutCallback( AppStartActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        ResponseLogger.log(json);
        activity.accountManager.loginState = 0;
        activity.accountManager.save();
    }
}
