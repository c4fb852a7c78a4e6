/*
 * Fills NewsShowActivity from a news detail response. With status 1 it sets the title, a relative
 * time built from dateline, and the HTML content in the WebView. Otherwise it shows the response's
 * info text in an alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class NewsDetailCallback implements JsonCallback {

    final NewsShowActivity activity;

    NewsDetailCallback(NewsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (AppHelper.getIntOrZero(response, "status") == 1) {
            JSONObject jsonArticle = AppHelper.getJsonObject(response, "data");
            String content = AppHelper.getStringOrEmpty(jsonArticle, "content");
            this.activity.titleView.setText(AppHelper.getStringOrEmpty(jsonArticle, "title"));
            this.activity.sourceView.setText(AppHelper.formatRelativeTime(AppHelper.getStringOrEmpty(jsonArticle, "dateline")));
            // A style rule is prepended so that images stretch to the view's width.
            this.activity.webView.loadDataWithBaseURL("", "<style>img{width:100%};</style>" + content, "text/html", "UTF-8", "");
        } else {
            AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(response, "info"));
        }
        // Runs after both branches, so the loading dialog closes whether or not the load
        // succeeded.
        LoadingDialogUtils.dismiss(this.activity.context);
    }
}
