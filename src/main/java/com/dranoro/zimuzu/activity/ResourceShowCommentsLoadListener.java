/*
 * Handles the comment page response and dismisses the loading dialog on every branch. Status 1
 * stores the "list" array and "pageCount" on the activity, sets the tab title with the total
 * "count", and redraws. Status 4002 shows the comments-closed state. Any other status shows the
 * "info" alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class ResourceShowCommentsLoadListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowCommentsLoadListener(ResourceShowActivity activity) {
        super();
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {

        if (AppHelper.getIntOrZero(json, "status") == 1) {
            JSONObject data = AppHelper.getJsonObject(json, "data");
            activity.commentList = AppHelper.getJsonArray(data, "list");
            activity.commentCount = AppHelper.getIntOrZero(data, "pageCount");
            activity.detailTab.setText("最新评论(" + AppHelper.getStringOrEmpty(data, "count") + ")");
            activity.showComments();
            // In this branch the dialog is dismissed after the redraw; in the other two branches
            // it is dismissed first.
            LoadingDialogUtils.dismiss(activity.context);
        } else if (AppHelper.getIntOrZero(json, "status") == 4002) {
            LoadingDialogUtils.dismiss(activity.context);
            activity.showCommentsClosed();
        } else {
            LoadingDialogUtils.dismiss(activity.context);
            AppHelper.showAlert(activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
