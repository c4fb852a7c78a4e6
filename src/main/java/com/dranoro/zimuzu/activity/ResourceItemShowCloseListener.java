/*
 * Click handler that finishes the resource item detail activity, ignoring which view was clicked.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class ResourceItemShowCloseListener implements View.OnClickListener {
    final ResourceItemShowActivity activity;

    ResourceItemShowCloseListener(ResourceItemShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
