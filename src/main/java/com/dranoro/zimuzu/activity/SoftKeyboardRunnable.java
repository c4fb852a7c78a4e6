/*
 * Runnable that shows or hides the soft keyboard for the subtitle comment input. The choice is
 * fixed at construction, so a separate instance is needed for each direction.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class SoftKeyboardRunnable implements Runnable {
    final SubtitleShowActivity activity;
    private final boolean show;

    SoftKeyboardRunnable(SubtitleShowActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.show) {
            // toggleSoftInput flips the keyboard's current state, so this shows it only when it is
            // hidden at that moment.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
        }
    }
}
