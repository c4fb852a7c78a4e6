/*
 * Click handler for a comment's support icon that passes the comment id and row position fixed at
 * bind time to the activity's likeComment.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class SupportClickListener implements View.OnClickListener {
  private final String commentId;
  
  private final int position;
  
  final CommentsAdapter adapter;
  
  SupportClickListener(CommentsAdapter adapter, String commentId, int position) {
    this.adapter = adapter;
    this.commentId = commentId;
    this.position = position;
  }
  
  public void onClick(View view) {
    this.adapter.activity.likeComment(this.commentId, this.position);
  }
}
