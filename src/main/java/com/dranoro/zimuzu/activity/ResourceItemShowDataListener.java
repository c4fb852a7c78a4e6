/*
 * Handles the download list response. On status 1 it logs the whole response, stores the "data"
 * array as downloadItems, and only then calls addDownloadButtons, so that call sees the new array.
 * Other statuses show a warning alert with the "info" text.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceItemShowDataListener implements JsonCallback {
    final ResourceItemShowActivity activity;

    ResourceItemShowDataListener(ResourceItemShowActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            ResponseLogger.log(json);
            activity.downloadItems = AppHelper.getJsonArray(json, "data");
            activity.addDownloadButtons();
        } else {
            AppHelper.showAlert(activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }

}
