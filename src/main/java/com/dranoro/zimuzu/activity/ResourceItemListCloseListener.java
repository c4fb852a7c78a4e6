/*
 * Click handler that finishes the resource item list activity, closing the screen whichever view
 * was clicked.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class ResourceItemListCloseListener implements View.OnClickListener {

    final ResourceItemListActivity activity;

    ResourceItemListCloseListener(ResourceItemListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
