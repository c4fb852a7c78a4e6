/*
 * Handles the resource list response. On status 1 the "info" text is kept as the announcement and
 * the "data" array as resourceList; the list is logged and then shown through showResources. On
 * other statuses the same "info" field is shown as an alert instead.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceShowInfoListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowInfoListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {

        if (AppHelper.getIntOrZero(json, "status") == 1) {
            activity.announcement = AppHelper.getStringOrEmpty(json, "info");
            activity.resourceList = AppHelper.getJsonArray(json, "data");

            ResponseLogger.log("----------------> "+activity.resourceList);

            activity.showResources();

        } else {
            AppHelper.showAlert(activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
