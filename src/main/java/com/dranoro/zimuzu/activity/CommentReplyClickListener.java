package com.dranoro.zimuzu.activity;

import android.view.View;

class CommentReplyClickListener implements View.OnClickListener
{
    final SubtitleAdapter adapter;
    private final String commentId;
    private final String nickname;
    private final int position;

    CommentReplyClickListener(SubtitleAdapter adapter, String commentId, String nickname, int position)
    {
        this.adapter = adapter;
        this.commentId = commentId;
        this.nickname = nickname;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // A replyId of "0" means no reply target. The first tap targets this comment, storing its
        // nickname in replyNickname and its position in replyIndex. The next tap on any row clears the
        // target.
        if ("0".equals(this.adapter.activity.replyId))
        {
            this.adapter.activity.replyId = this.commentId;
            this.adapter.activity.replyNickname = this.nickname;
            this.adapter.activity.commentInput.setHint("回复 " + this.adapter.activity.replyNickname);
            this.adapter.activity.replyIndex = this.position;
        }
        else
        {
            this.adapter.activity.replyId = "0";
            this.adapter.activity.commentInput.setHint("我也说一句");
        }

        // Focus is requested in both modes, so the input opens whether a reply target was set or
        // cleared.
        this.adapter.activity.commentInput.setFocusable(true);
        this.adapter.activity.commentInput.requestFocus();
        this.adapter.activity.toggleKeyboardLater(this.adapter.activity.commentInput.isFocused());
    }
}
