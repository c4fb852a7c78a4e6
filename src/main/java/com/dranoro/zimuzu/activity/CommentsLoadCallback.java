/*
 * Loads the first page of comments into the activity. On status 1 it replaces the comment array
 * and page count from "data", resets the page counter and refreshes the adapter; otherwise it
 * alerts with the server's "info". Both paths end the pull-to-refresh state and dismiss the
 * loading dialog.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class CommentsLoadCallback implements JsonCallback
{
    final CommentsActivity activity;

    CommentsLoadCallback(CommentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json)
    {
        int status = AppHelper.getIntOrZero(json, "status");
        if (status == 1)
        {
            JSONObject result = AppHelper.getJsonObject(json, "data");
            activity.comments = AppHelper.getJsonArray(result, "list");
            activity.totalPages = AppHelper.getIntOrZero(result, "pageCount");
            // The list is replaced rather than appended, so the page counter restarts at 1 to
            // match.
            activity.page = 1;
            activity.commentAdapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
        }
        else
        {
            AppHelper.showAlert(
                    activity,
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info")
            );
            activity.listView.onRefreshComplete();
        }
        // The loading dialog is dismissed after either branch, so it never stays up after a reply
        // arrives.
        LoadingDialogUtils.dismiss(activity.context);
    }
}
