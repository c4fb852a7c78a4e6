/*
 * Moves the home banner pager forward one page each time the countdown finishes, wrapping to the
 * first banner after the last. It works through shared fields on the fragment (bannerTimer,
 * bannerList, bannerIndex, viewPager), and each tick does nothing.
 */
package com.dranoro.zimuzu.home;

import android.os.CountDownTimer;

import com.dranoro.zimuzu.log.ResponseLogger;

class AutoScrollTimer extends CountDownTimer
{
    final HomeFragment fragment;

    public AutoScrollTimer(HomeFragment homeFragment, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        fragment = homeFragment;
    }

    @Override
    public void onFinish()
    {
        // The timer is restarted before any index work, so the restart happens even with no
        // banners or when paging fails.
        fragment.bannerTimer.start();
        if (fragment.bannerList.length() > 0) {
            // With 3 banners and index 2 this gives (1 + 2) % 3 = 0, back to the first page.
            fragment.bannerIndex = (1 + fragment.bannerIndex) % fragment.bannerList.length();
            try {
                if (fragment.viewPager != null) fragment.viewPager.setCurrentItem(fragment.bannerIndex, true);
            } catch (NullPointerException e) {
            	ResponseLogger.logException(e);
            }
        }
            }

    @Override
    public void onTick(long millisUntilFinished)
    {
            }
}
