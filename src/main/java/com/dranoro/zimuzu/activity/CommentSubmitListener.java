/*
 * Click listener that forwards a tap to NewCommentActivity.submitComment, where the actual
 * submission logic lives.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener {
    final NewCommentActivity activity;

    CommentSubmitListener(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitComment();
    }
}
