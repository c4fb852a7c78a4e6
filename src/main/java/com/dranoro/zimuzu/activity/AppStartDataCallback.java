package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class AppStartDataCallback implements JsonCallback {
    final AppStartActivity activity;

    AppStartDataCallback(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        // App data is saved only on status 1. Any other response is dropped without a message.
        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            BaseApplication.setAppData(AppHelper.getJsonObject(resp, "data"));
        }
    }
}
