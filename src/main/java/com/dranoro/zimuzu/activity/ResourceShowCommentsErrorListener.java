/*
 * Failure callback for loading comments. It only dismisses the loading dialog, leaving the current
 * comment views and data unchanged.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class ResourceShowCommentsErrorListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowCommentsErrorListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        LoadingDialogUtils.dismiss(activity.context);
    }

}
