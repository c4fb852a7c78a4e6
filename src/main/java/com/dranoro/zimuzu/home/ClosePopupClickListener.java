/*
 * Close button of the home popup. It dismisses the window and cancels the countdown, so no later
 * tick or finish touches it.
 */
package com.dranoro.zimuzu.home;

import android.view.View;

class ClosePopupClickListener implements android.view.View.OnClickListener {
        final HomeFragment fragment;

    ClosePopupClickListener(HomeFragment homeFragment) {
                fragment = homeFragment;
            }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        fragment.countDownTimer.cancel();
    }
}
