/*
 * WebViewClient for the web view screen. It dismisses the activity's loading dialog when a page
 * finishes and keeps link navigation inside the same WebView.
 */
package com.dranoro.zimuzu.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.lcsky.LoadingDialogUtils;

class WebViewClientImpl extends WebViewClient
{
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        LoadingDialogUtils.dismiss(this.activity);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url )
    {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
