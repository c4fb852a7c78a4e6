package com.dranoro.zimuzu.activity;

/**
 * Runs when the splash time is over and moves on through enterApp.
 */
class AppStartJumpTask implements Runnable {
    final AppStartActivity activity;

    AppStartJumpTask(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterApp();
    }
}
