/*
 * Logs every password-reset response, then shows it as an alert, using a fixed success title when
 * status is 1 and the shared warning title otherwise, with the server's info text as the message
 * in both cases.
 */
package com.dranoro.zimuzu.activity;

import org.json.JSONObject;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

class ResetPasswordListener  implements JsonCallback {
  final ForgetPasswordActivity activity;

  ResetPasswordListener(ForgetPasswordActivity activity) {
    this.activity = activity;
  }
  
  public void onSuccess(JSONObject json) {
    ResponseLogger.log(json);
    if (AppHelper.getIntOrZero(json, "status") == 1) {
        AppHelper.showAlert(this.activity.context, "提交成功！", AppHelper.getStringOrEmpty(json, "info"));
    } else {
        AppHelper.showAlert(this.activity.context, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
    } 
  }
}
