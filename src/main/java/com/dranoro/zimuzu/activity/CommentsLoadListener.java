/*
 * Handles a page of comments from the server. On status 1 it appends the data.list array to the
 * activity's comments, refreshes the adapter and advances the page counter; otherwise it shows the
 * server's info text as an alert. Both paths end the list view's loading state.
 */
package com.dranoro.zimuzu.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

class CommentsLoadListener implements JsonCallback {
  final CommentsActivity activity;
  
  CommentsLoadListener(CommentsActivity activity) {
    this.activity = activity;
  }
  
  public void onSuccess(JSONObject json) {
    if (AppHelper.getIntOrZero(json, "status") == 1) {
      JSONArray list = AppHelper.getJsonArray(AppHelper.getJsonObject(json, "data"), "list");
       // An empty list neither merges anything nor advances page.
       if (list.length() > 0) {
         this.activity.comments = AppHelper.mergeArrays(this.activity.comments, list);
         this.activity.commentAdapter.notifyDataSetChanged();
         activity.page = activity.page + 1;
       } 
       this.activity.listView.onLoadComplete();
       return;
    } else {
      AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
      this.activity.listView.onLoadComplete();
    } 
  }
}
