/*
 * Password-screen callback that discards every response; onSuccess does nothing with the JSON it
 * receives.
 */
package com.dranoro.zimuzu.activity;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;

class IgnoredForgetResponseListener implements JsonCallback {
  final ForgetPasswordActivity activity;

  IgnoredForgetResponseListener(ForgetPasswordActivity activity) {
      this.activity = activity;
  }
  
  public void onSuccess(JSONObject json) {}
}
