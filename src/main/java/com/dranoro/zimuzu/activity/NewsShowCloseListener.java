/*
 * Close handler for the news screen. When opened with fromJpush set, it first starts MainActivity
 * and then finishes, so the user lands on the main screen.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

class NewsShowCloseListener implements View.OnClickListener {
    final NewsShowActivity activity;

    NewsShowCloseListener(NewsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fromJpush) {
            AppHelper.startActivityWithParams(activity, MainActivity.class, null);
        }
        activity.finish();
    }
}
