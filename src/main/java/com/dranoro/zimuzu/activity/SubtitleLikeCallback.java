/*
 * Reply handler for a like on a subtitle comment. Status 1 adds the comment id to the activity's
 * goodIds, then marks the row at the position given at construction. Any other status shows the
 * reply's info in a warning alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SubtitleLikeCallback implements JsonCallback {
    final SubtitleShowActivity activity;
    private final String commentId;
    private final int position;

    SubtitleLikeCallback(SubtitleShowActivity activity, String commentId, int position) {

        this.activity = activity;
        this.commentId = commentId;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            this.activity.goodIds.put(this.commentId);
            this.activity.markGood(this.position);
        } else {
            AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
    }
}
