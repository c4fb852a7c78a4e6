package com.dranoro.zimuzu.activity;

import android.view.View;

/**
 * Click handler that calls voteGood with the stored comment id and position.
 */
class ResourceShowGoodClickListener implements View.OnClickListener {

    private final String commentId;
    private final int position;
    final ResourceShowActivity activity;

    ResourceShowGoodClickListener(ResourceShowActivity activity, String commentId, int position) {
        this.activity = activity;
        this.commentId = commentId;
        this.position = position;
    }

    public void onClick(View view) {
        activity.voteGood(commentId, position);
    }
}
