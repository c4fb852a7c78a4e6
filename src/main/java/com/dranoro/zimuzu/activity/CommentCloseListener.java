/*
 * Click listener that finishes the NewCommentActivity passed to its constructor, which closes the
 * comment screen on tap.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {
    final NewCommentActivity activity;

    CommentCloseListener(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
