/*
 * Error callback for the subtitle detail request. It closes the loading dialog, then shows the
 * "network is poor" toast.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

import org.lcsky.LoadingDialogUtils;

class SubtitleInfoErrorCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleInfoErrorCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        LoadingDialogUtils.dismiss(this.activity.context);
        Toast.makeText(this.activity.context, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
