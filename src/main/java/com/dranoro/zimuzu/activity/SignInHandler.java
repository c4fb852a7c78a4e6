/*
 * Message handler for the sign-in screen. A message with what equal to 0 starts reauthentication
 * through ApiClient, and SignInCallback finishes sign-in when it completes.
 */
package com.dranoro.zimuzu.activity;

import android.os.Handler;
import android.os.Message;

import com.dranoro.zimuzu.api.ApiClient;

class SignInHandler extends Handler {
    final SignInActivity activity;

    SignInHandler(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == 0) {
            ApiClient.getInstance().reauthenticate(new SignInCallback(this), null, this.activity, false);
        }
    }
}
