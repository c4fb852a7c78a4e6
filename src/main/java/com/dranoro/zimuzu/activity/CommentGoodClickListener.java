/*
 * Click listener for a comment row's like icon. It keeps the comment id and adapter position
 * captured at bind time and hands them to the activity's likeComment on each tap.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class CommentGoodClickListener implements View.OnClickListener
{
    final SubtitleAdapter adapter;
    private final String commentId;
    private final int position;

    CommentGoodClickListener(SubtitleAdapter adapter, String commentId, int position)
    {
        this.adapter = adapter;
        this.commentId = commentId;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.activity.likeComment(commentId, position);
    }
}
