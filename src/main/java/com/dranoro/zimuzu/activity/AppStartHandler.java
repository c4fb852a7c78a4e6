/*
 * Handler that, on any message, starts MainActivity from the start activity. msg.obj is cast and
 * unboxed as a Boolean, so it must be a non-null Boolean, and either value opens the same screen.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AppStartHandler extends Handler {
    final AppStartActivity activity;

    AppStartHandler(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(Boolean) msg.obj) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
