/*
 * Row click handler that switches the comment input between a plain comment and a reply to this
 * row's comment, then focuses the input and schedules the keyboard.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {
  private final String commentId;
  
  private final String commentName;
  
  private final int position;
  
  final CommentsAdapter adapter;
  
  ReplyClickListener(CommentsAdapter adapter, String commentId, String commentName, int position) {
    this.adapter = adapter;
    this.commentId = commentId;
    this.commentName = commentName;
    this.position = position;
  }
  
  public void onClick(View view) {
    // A replyId of "0" means there is no reply target. A first click targets this comment and puts
    // its nickname in the hint; the next click on any row clears the target and restores the
    // default hint. commentIndex is set only when a target is chosen.
    if ("0".equals(this.adapter.activity.replyId)) {
        this.adapter.activity.replyId = this.commentId;
        this.adapter.activity.replyNickname = this.commentName;
        this.adapter.activity.commentInput.setHint("回复 " + this.adapter.activity.replyNickname);
        this.adapter.activity.commentIndex = this.position;
    } else {
        this.adapter.activity.replyId = "0";
        this.adapter.activity.commentInput.setHint("我也说一句");
    } 
    this.adapter.activity.commentInput.setFocusable(true);
    this.adapter.activity.commentInput.requestFocus();
    // Passes whether the input actually took focus after the request above.
    this.adapter.activity.toggleKeyboardLater(this.adapter.activity.commentInput.isFocused());
  }
}
