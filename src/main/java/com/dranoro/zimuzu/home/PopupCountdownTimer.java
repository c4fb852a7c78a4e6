package com.dranoro.zimuzu.home;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Popup countdown: each tick shows the remaining count, and the end closes the popup.
 */
class PopupCountdownTimer extends CountDownTimer {
        final HomeFragment fragment;

    public PopupCountdownTimer(HomeFragment homeFragment, long l, long l1) {
        super(l, l1);
        fragment = homeFragment;
    }

    @Override
    public void onFinish() {
        fragment.popupWindow.dismiss();
            }

    @Override
    public void onTick(long l) {
        // Decrements before display, so a starting displayCount of 5 shows 4 on the first tick.
        fragment.displayCount = -1 + fragment.displayCount;
        TextView textview = fragment.titleText;
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(fragment.displayCount));
        String s = stringbuilder.append("\u79D2").toString();
                textview.setText(s);
            }
}
