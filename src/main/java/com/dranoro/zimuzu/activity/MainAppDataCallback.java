/*
 * On a reply whose status is 1, stores each JSON-object part of its data in the application cache
 * through BaseApplication.setAppData; any other status leaves the cached parts as they were.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class MainAppDataCallback implements JsonCallback {
    final MainActivity activity;
    MainAppDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject responseJson) {
        int status = AppHelper.getIntOrZero(responseJson, "status");
        if (status == 1) {
            BaseApplication.setAppData(AppHelper.getJsonObject(responseJson, "data"));
        }
    }
}
