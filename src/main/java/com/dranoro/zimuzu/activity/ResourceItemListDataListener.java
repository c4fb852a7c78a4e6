/*
 * Handles the item list response. On status 1 it stores the "data" array on the activity and
 * notifies the adapter, which rereads that field. Any other status shows a warning alert with the
 * server's "info" text.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceItemListDataListener implements JsonCallback {
    final ResourceItemListActivity activity;

    ResourceItemListDataListener(ResourceItemListActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            activity.items = AppHelper.getJsonArray(json, "data");
            activity.adapter.notifyDataSetChanged();
        } else {
            AppHelper.showAlert(activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
