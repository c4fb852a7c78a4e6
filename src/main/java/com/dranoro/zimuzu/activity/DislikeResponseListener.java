/*
 * Handles the server's reply to a dislike vote on one comment, given the comment's id and its row
 * position.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

// 踩
class DislikeResponseListener implements JsonCallback
{
    final CommentsActivity activity;
    private final String commentId;
    private final int position;

    DislikeResponseListener(CommentsActivity activity, String commentId, int position)
    {
        this.activity = activity;
        this.commentId = commentId;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        int status = AppHelper.getIntOrZero(json, "status");
        // Only status 1 counts as a successful vote, and only then do dislikedIds and the row
        // change.
        if (status == 1)
        {
            this.activity.dislikedIds.put(this.commentId);
            // The id is recorded before the row at position is updated, so both change together.
            this.activity.addBadVote(this.position);
        }
        else
        {
            // Any other status leaves the row unmarked and shows the reply's info text under the
            // warning title.
            AppHelper.showAlert(
                    this.activity.context,
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
