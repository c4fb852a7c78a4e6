package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SubtitleMarkCallback implements JsonCallback {
    final SubtitleShowActivity activity;
    private final String subtitleKey;
    private final int position;

    SubtitleMarkCallback(SubtitleShowActivity activity, String subtitleKey, int position) {

        this.activity = activity;
        this.subtitleKey = subtitleKey;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            // goodIds changes only on status 1. A failed request leaves the row at position
            // unmarked and shows the server's info text.
            this.activity.goodIds.put(this.subtitleKey);
            this.activity.markGood(this.position);
        } else {
            AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
    }
}
