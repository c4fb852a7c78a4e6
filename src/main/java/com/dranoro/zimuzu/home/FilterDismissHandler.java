/*
 * Closes ResourceFragment's type filter popup when a message with the DISMISS_MSG code arrives;
 * onTypeSelected posts one 500 ms after each selection.
 */
package com.dranoro.zimuzu.home;

import android.os.Handler;
import android.os.Message;

class FilterDismissHandler extends Handler {
    final ResourceFragment fragment;

    FilterDismissHandler(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Other message codes are ignored.
        if (ResourceFragment.DISMISS_MSG == msg.what) {
            fragment.filterPopup.dismiss();
        }
    }
}
