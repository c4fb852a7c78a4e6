/*
 * Back button handler. When the activity was opened from a push, it first starts MainActivity with
 * no extra parameters. In every case it then finishes the current screen.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

class ResourceShowBackListener implements View.OnClickListener {
    final ResourceShowActivity activity;

    ResourceShowBackListener(ResourceShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.fromPush) {
            AppHelper.startActivityWithParams(activity, MainActivity.class, null);
        }
        activity.finish();
    }
}
