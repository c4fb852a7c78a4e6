/*
 * Back-button listener that passes the tap to the web view activity's onBackPressed, so it acts
 * like the system back key.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener
{
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
