/*
 * Handles the add-to-favorites response. On status 1 it marks the activity as collected, swaps the
 * collect button to the collected icon and shows a short success toast. Otherwise it shows a
 * warning alert with the "info" text and leaves the state as it was.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceShowFavoriteListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowFavoriteListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            activity.collected = true;
            activity.collectButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.collected));
            Toast.makeText(activity.context, "添加收藏成功!", Toast.LENGTH_SHORT).show();
        } else {
            AppHelper.showAlert(activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
