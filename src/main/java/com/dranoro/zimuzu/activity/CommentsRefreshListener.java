package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.view.OnLoadListener;

class CommentsRefreshListener implements OnLoadListener {
  final CommentsActivity activity;
  
  CommentsRefreshListener(CommentsActivity activity) {
    this.activity = activity;
  }
  
  public void onLoad() {
    activity.loadMoreComments();
  }
}
