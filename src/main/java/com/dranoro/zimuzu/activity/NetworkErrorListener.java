/*
 * Clears the activity's submitting flag and shows a fixed long toast whatever JSON arrives, so a
 * further submit is not blocked.
 */
package com.dranoro.zimuzu.activity;

import android.widget.Toast;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class NetworkErrorListener implements JsonCallback {
  final CommentsActivity activity;
  
  NetworkErrorListener(CommentsActivity activity) {
    this.activity = activity;
  }
  
  public void onSuccess(JSONObject json) {
    this.activity.submitting = false;
    Toast.makeText(this.activity.context, "网络不给力", Toast.LENGTH_LONG).show();
  }
}
