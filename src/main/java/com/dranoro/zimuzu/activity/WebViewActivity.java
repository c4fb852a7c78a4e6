/*
 * Opens a URL in a WebView below a title bar. The URL and title come from the intent's url and
 * title extras on first launch and from saved state after recreation, and onSaveInstanceState
 * writes them back under the same keys. onCreate reads them before the views exist and runs
 * initTitleBar before loadData, because loadData writes the title into the view that initTitleBar
 * binds. The system back key skips the default behaviour and goes through handleBack.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import org.lcsky.LoadingDialogUtils;

public class WebViewActivity extends BaseActivity {
    private TextView titleText;
    private String pageUrl, pageTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pageTitle = savedInstanceState.getString("title");
            pageUrl = savedInstanceState.getString("url");
        } else {
            Intent intent = getIntent();
            pageTitle = intent.getStringExtra("title");
            pageUrl = intent.getStringExtra("url");
        }
        setContentView(R.layout.activity_webview);
        initTitleBar();
        initViews();
        loadData();
        initListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", pageUrl);
        outState.putString("title", pageTitle);
    }

    /**
     * Back finishes the screen for the map place prefix, when the WebView is still on the exact
     * starting URL, or when it has no history to go back to (the start redirected). Otherwise it
     * steps back through WebView history. pageUrl must be non-null here.
     */
    private void handleBack() {
        if (pageUrl.startsWith("http://map.qq.com/m/place")) {
            finish();
        } else {
            if (pageUrl.equals(webView.getUrl()) || !webView.canGoBack()) {
                finish();
            } else {
                webView.goBack();
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    private void initTitleBar() {
        this.titleText = (TextView) findViewById(R.id.name);
        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new WebViewBackClickListener(this));
    }

    @Override
    protected void initViews() {
        this.webView = (WebView) findViewById(R.id.doc_webview);
        // Zoom controls, a wide viewport and overview mode let wide pages fit the screen scaled
        // down; JavaScript and DOM storage are enabled for pages that need them.
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page events are handled by WebViewClientImpl, which is given this activity.
        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    @Override
    protected void loadData() {
        this.titleText.setText(pageTitle);
        // The dialog opened here is dismissed on pause, on destroy and on back.
        LoadingDialogUtils.show(this, "数据加载中", true);
        this.webView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialogUtils.dismiss(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoadingDialogUtils.dismiss(this);
    }

    @Override
    public void onBackPressed() {
        // Dismissed before handleBack, so the dialog closes whether the screen finishes or only
        // steps back a page.
        LoadingDialogUtils.dismiss(this);
        handleBack();
    }
}
