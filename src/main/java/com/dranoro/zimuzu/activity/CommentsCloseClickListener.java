/*
 * Close-button listener whose only action is to call finish on the comments activity it was built
 * with.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

// 关闭
class CommentsCloseClickListener implements View.OnClickListener
{
    final CommentsActivity activity;

    CommentsCloseClickListener(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
