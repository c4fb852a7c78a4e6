/*
 * Handles the result of posting a comment or reply. On success it clears the input, hides the
 * keyboard and updates the list. Failures show the server's info text.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class SubtitleCommentCallback implements JsonCallback {
    final SubtitleShowActivity activity;
    private final String comment;

    SubtitleCommentCallback(SubtitleShowActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onSuccess(JSONObject resp) {
        ResponseLogger.log(resp);

        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            this.activity.commentInput.setText("");
            Toast.makeText(this.activity.context, "评论成功!", Toast.LENGTH_SHORT).show();
            this.activity.hideKeyboard();
            // replyId "0" marks a top-level comment, and the whole list is reloaded. Any other id
            // means a reply, which is added locally from the posted text.
            if (this.activity.replyId.equals("0")) {
                this.activity.loadComments();
            } else {
                this.activity.addReply(this.comment);
            }
            // replyId returns to "0" so the next post is top-level unless a reply is chosen again.
            this.activity.replyId = "0";
        } else {
            AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
        // submitting is cleared on both branches, which lets the user post again after success or
        // failure.
        this.activity.submitting = false;
    }
}
