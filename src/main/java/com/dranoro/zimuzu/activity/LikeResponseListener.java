/*
 * Completes a like request for one comment. On status 1 it records the comment id in the
 * activity's liked set and adds a vote at the stored position; otherwise it shows the server's
 * info text as an alert.
 */
package com.dranoro.zimuzu.activity;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

class LikeResponseListener  implements JsonCallback {
  private final String commentId;
  
  private final int position;
  
  final CommentsActivity activity;
  
  LikeResponseListener(CommentsActivity activity, String commentId, int position) {
    this.activity = activity;
    this.commentId = commentId;
    this.position = position;
  }
  
  public void onSuccess(JSONObject json) {
    if (AppHelper.getIntOrZero(json, "status") == 1) {
        this.activity.likedIds.put(this.commentId);
        this.activity.addGoodVote(this.position);
    } else {
        AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
    } 
  }
}
