/*
 * Handles the result of posting a comment or reply. On status 1 it clears the input, shows a short
 * toast and hides the keyboard, then reloads the comments when replyId is "0" or otherwise passes
 * the sent text to appendComment, and resets replyId to "0". On failure it shows the server's info
 * text as an alert.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

class PostCommentListener  implements JsonCallback {
  private final String content;
  
  final CommentsActivity activity;
  
  PostCommentListener(CommentsActivity activity, String content) {
    this.activity = activity;
    this.content = content;
  }
  
  public void onSuccess(JSONObject json) {
    if (AppHelper.getIntOrZero(json, "status") == 1) {
        this.activity.commentInput.setText("");
        Toast.makeText(this.activity.context, "评论成功!", Toast.LENGTH_SHORT).show();
        this.activity.hideKeyboard();
        // replyId must be read before the reset below, because its value chooses which refresh
        // runs.
        if (this.activity.replyId.equals("0")) {
            this.activity.loadComments();
        }else {
            this.activity.appendComment(this.content);
        } 
        this.activity.replyId = "0";
    } else {
        AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
     } 
    // Runs on both paths so another submit can start.
    this.activity.submitting = false;
  }
}
