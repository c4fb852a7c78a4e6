package com.dranoro.zimuzu.activity;

import android.view.View;

/**
 * Click handler that calls voteBad with the stored comment id and position.
 */
class ResourceShowBadClickListener implements View.OnClickListener {
    final ResourceShowActivity activity;
    private final String commentId;
    private final int position;

    ResourceShowBadClickListener(ResourceShowActivity activity, String commentId, int position) {
        this.activity = activity;
        this.commentId = commentId;
        this.position = position;
    }

    public void onClick(View view) {
        activity.voteBad(commentId, position);
    }
}
