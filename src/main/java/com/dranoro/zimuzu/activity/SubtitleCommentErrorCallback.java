package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;

import org.json.JSONObject;

/**
 * Error callback for posting a comment. It clears the submitting flag so another post can be
 * tried, then shows the "network is poor" toast.
 */
class SubtitleCommentErrorCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleCommentErrorCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        this.activity.submitting = false;
        Toast.makeText(this.activity.context, "网络不给力", Toast.LENGTH_LONG).show();
    }
}
