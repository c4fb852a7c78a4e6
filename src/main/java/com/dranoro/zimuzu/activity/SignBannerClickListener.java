package com.dranoro.zimuzu.activity;

import android.view.View;
import com.dranoro.zimuzu.util.AppHelper;
import org.json.JSONObject;

/**
 * Opens the check-in banner's "link" with a VIEW intent when it is not empty.
 */
class SignBannerClickListener implements View.OnClickListener
{
    final UserSignActivity activity;
    private final JSONObject signAd;

    SignBannerClickListener(UserSignActivity activity, JSONObject signAd)
    {
        this.activity = activity;
        this.signAd = signAd;
    }

    @Override
    public void onClick(View v)
    {
        AppHelper.jumpToThirdPage(this.signAd, this.activity);
    }
}
