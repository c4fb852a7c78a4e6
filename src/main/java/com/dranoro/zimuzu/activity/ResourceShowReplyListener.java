/*
 * Click handler for replying to one comment, holding that comment's id and author name. When the
 * user is logged in, it opens NewCommentActivity with the resource id, channel, reply id and reply
 * user name. When the user is not logged in, the click does nothing.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;

import com.dranoro.zimuzu.model.UserInfo;

class ResourceShowReplyListener implements View.OnClickListener {
    final ResourceShowActivity activity;
    private final String replyId;
    private final String replyUserName;

    ResourceShowReplyListener(ResourceShowActivity activity, String replyId, String replyUserName) {
        this.activity = activity;
        this.replyId = replyId;
        this.replyUserName = replyUserName;
    }

    public void onClick(View v) {
        if (UserInfo.isLoggedIn()) {
            Intent intent = new Intent(activity.context, NewCommentActivity.class);
            intent.putExtra("itemId", activity.resourceId);
            intent.putExtra("channel", activity.channel);
            intent.putExtra("replyId", replyId);
            intent.putExtra("replyUserName", replyUserName);
            activity.startActivity(intent);
        }
    }
}
