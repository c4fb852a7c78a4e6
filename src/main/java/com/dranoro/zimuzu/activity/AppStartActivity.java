/*
 * Splash screen. onCreate sends an ad-index request, then either closes at once when the launch
 * only brought an existing task forward, or goes fullscreen and schedules jumpRunnable on handler
 * after 3000 ms. onDestroy cancels that pending runnable. enterApp chooses between the guide and
 * the main screen. For a logged-in user it first calls autoSignIn, which posts stored credentials
 * to the login path or opens the sign-in screen.
 */
package com.dranoro.zimuzu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.loopj.android.http.RequestParams;

/**
 * 欢迎界面，完了就进入到主界面
 */
public class AppStartActivity extends Activity {
    Context context;
    UserInfo accountManager;
    Runnable jumpRunnable = new AppStartJumpTask(this);
    Handler handler = new Handler();

    private Handler loginHandler = new AppStartHandler(this);

    /**
     * Shows the guide when shouldShowGuide is true. Otherwise it opens the main screen, first
     * starting a sign-in if a user is marked logged in. finish keeps this splash off the back
     * stack.
     */
    final void enterApp() {
        if (shouldShowGuide()) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            accountManager = UserInfo.getInstance();
            if (UserInfo.isLoggedIn()) {
                this.autoSignIn();
            }
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns true only when the flag was never stored. It is written true with a synchronous
     * commit on every call, so any later launch gets false.
     */
    private boolean shouldShowGuide() {
        SharedPreferences prefs = getSharedPreferences("guide", MODE_PRIVATE);
        boolean firstLaunch = !prefs.getBoolean("shown", false);
        prefs.edit().putBoolean("shown", true).commit();
        return firstLaunch;
    }

    /**
     * Reads accountManager, which enterApp assigns just before calling this, so calling it earlier
     * finds the field unset.
     */
    public void autoSignIn() {
        RequestParams params = new RequestParams();

        if (accountManager.account != null && accountManager.password != null && !accountManager.password.equals("")) {
            params.put("account", accountManager.account);
            params.put("password", accountManager.password);
        }

        // When the credentials were not added, the params print as an empty string. So a missing
        // account, or a missing or empty password, opens the sign-in screen instead of sending a
        // login request.
        if (params.toString().equals("")) {
            startActivity(new Intent(this, SignInActivity.class));
        } else {
            ApiClient.getInstance().postParams(ApiPaths.userLogin(), params, new AppStartLoginCallback(this), new AppStartLogoutCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiClient.getInstance().getWithCommon(ApiPaths.adIndex(), null, new AppStartDataCallback(this), null);

        // A launch that only brought a running task forward finishes here without scheduling the
        // jump; the ad request above is still sent.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            context = this;

            handler.postDelayed(jumpRunnable, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops it from starting screens after this activity is
        // gone, for example when the user leaves within the 3000 ms.
        handler.removeCallbacks(jumpRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        cn.jpush.android.api.JPushInterface.onPause(this);
        com.c.a.b.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        cn.jpush.android.api.JPushInterface.onResume(this);
        com.c.a.b.b(this);
    }
}
