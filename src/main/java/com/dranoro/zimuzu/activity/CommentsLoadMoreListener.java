/*
 * Turns each load-more trigger from the comment list into a call to
 * CommentsActivity.loadMoreComments.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.view.OnLoadListener;

class CommentsLoadMoreListener implements OnLoadListener {
  final CommentsActivity activity;
  
  CommentsLoadMoreListener(CommentsActivity activity) {
    this.activity = activity;
  }
  
  public void onLoad() {
    activity.loadMoreComments();
  }
}
