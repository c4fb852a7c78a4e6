/*
 * Shows the popup ad only while the application-wide BaseApplication.popupAdShown flag is false,
 * printing and swallowing any exception.
 */
package com.dranoro.zimuzu.home;

import com.dranoro.zimuzu.BaseApplication;

class OncePerRunRunnable implements Runnable {
    final HomeFragment fragment;

    OncePerRunRunnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void run() {
        try {
            if (!BaseApplication.popupAdShown) {
                // The flag is set before the call, so a failing showPopupAd is not retried on a
                // later run.
                BaseApplication.popupAdShown = true;
                fragment.showPopupAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
