/*
 * Countdown for the home popup. Each tick lowers the fragment's displayCount by one and shows it
 * in the title with a fixed suffix. On finish the popup is dismissed.
 */
package com.dranoro.zimuzu.home;

import android.os.CountDownTimer;

class PopupCountdownTimer extends CountDownTimer {
        final HomeFragment fragment;

    public PopupCountdownTimer(HomeFragment homeFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = homeFragment;
    }

    @Override
    public void onFinish() {
        fragment.popupWindow.dismiss();
            }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.displayCount = -1 + fragment.displayCount;
        fragment.titleText.setText(fragment.displayCount + "\u79D2");
            }
}
