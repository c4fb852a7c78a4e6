/*
 * Click listener that closes the about screen by finishing the AboutUsActivity it was built with.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsCloseListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
