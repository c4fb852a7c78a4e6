/*
 * Handles the remove-from-favorites response, logging every response first whatever its status. On
 * status 1 it clears the collected flag, swaps the button to the uncollected icon and shows a
 * short toast. Otherwise it shows the "info" alert and keeps the current state.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceShowUnfavoriteListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowUnfavoriteListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        ResponseLogger.log(json);

        if (AppHelper.getIntOrZero(json, "status") == 1) {
            activity.collected = false;
            activity.collectButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.collection));
            Toast.makeText(activity.context, "您已取消收藏", Toast.LENGTH_SHORT).show();
        } else {
            AppHelper.showAlert(activity,
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
