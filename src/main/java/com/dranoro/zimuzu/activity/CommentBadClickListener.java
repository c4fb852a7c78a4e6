/*
 * Click listener for a comment row's dislike icon. It keeps the comment id and list position
 * captured when the row was bound and passes both to the activity's dislikeComment.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

// 踩
class CommentBadClickListener implements View.OnClickListener
{
    final SubtitleAdapter adapter;
    private final String commentId;
    private final int position;

    CommentBadClickListener(SubtitleAdapter adapter, String commentId, int position) {
        this.adapter = adapter;
        this.commentId = commentId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.dislikeComment(commentId, position);
    }
}
