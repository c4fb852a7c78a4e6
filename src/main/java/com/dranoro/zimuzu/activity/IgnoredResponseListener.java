/*
 * Comments-screen callback that ignores any response it is given; the activity reference is stored
 * but never read.
 */
package com.dranoro.zimuzu.activity;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class IgnoredResponseListener  implements JsonCallback {
  final CommentsActivity activity;
  
  IgnoredResponseListener(CommentsActivity activity) {
    this.activity = activity;
  }
  
  public void onSuccess(JSONObject json) {}
}
