/*
 * Loads a subtitle's detail and share fields into the activity, then starts loading comments.
 * Failures show the server's info text instead. Either way the loading dialog is closed.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

import org.lcsky.LoadingDialogUtils;

class SubtitleInfoCallback implements JsonCallback {
    final SubtitleShowActivity activity;

    SubtitleInfoCallback(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    /**
     * 实现对请求的响应，解析收到的Json数据，进行页面填充
     * 并加载评论
     *
     * @param resp json响应
     */
    @Override
    public void onSuccess(JSONObject resp) {
        ResponseLogger.log(resp);

        if (AppHelper.getIntOrZero(resp, "status") == 1) {
            this.activity.detailObject = AppHelper.getJsonObject(resp, "data");
            this.activity.shareTitle = AppHelper.getStringOrEmpty(this.activity.detailObject, "shareTitle");
            this.activity.shareText = AppHelper.getStringOrEmpty(this.activity.detailObject, "shareContent");
            this.activity.shareImageUrl = AppHelper.getStringOrEmpty(this.activity.detailObject, "shareImage");
            this.activity.siteUrl = AppHelper.getStringOrEmpty(this.activity.detailObject, "shareUrl");

            this.activity.commentAdapter.notifyDataSetChanged();
            // Comments are requested only after the detail has loaded, so a failed detail load
            // leaves the comment list unrequested.
            this.activity.loadComments();
        } else {
            AppHelper.showAlert(this.activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(resp, "info"));
        }
        LoadingDialogUtils.dismiss(this.activity.context);
    }
}
