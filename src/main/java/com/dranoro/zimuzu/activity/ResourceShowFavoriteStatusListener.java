/*
 * Sets the favorite state from the status query. With status 1, a "data" value of 0 means not
 * collected and any other number means collected. The collected flag and the button icon are set
 * together, just as the add and remove listeners do. Other statuses show the "info" alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceShowFavoriteStatusListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowFavoriteStatusListener(ResourceShowActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            if (AppHelper.getIntOrZero(json, "data")==0) {
                activity.collected = false;
                activity.collectButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.collection));
            } else {
                activity.collected = true;
                activity.collectButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.collected));
            }
        } else {
            AppHelper.showAlert(activity,
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
