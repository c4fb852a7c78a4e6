/*
 * Finishes a like vote on the comment at a fixed index of the activity's commentList. On status 1
 * it records the comment id in likedIds, raises its "good" count in place and redraws the
 * comments. Otherwise it shows the "info" alert.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ResourceShowGoodListener implements JsonCallback {
    final ResourceShowActivity activity;

    private final int position;

    ResourceShowGoodListener(ResourceShowActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onSuccess(JSONObject json) {

        if (AppHelper.getIntOrZero(json, "status") == 1) {
            JSONObject item = AppHelper.getJsonObjectAt(activity.commentList, position);
            activity.likedIds.put(AppHelper.getStringOrEmpty(item, "id"));

            // Example: a "good" of "7" is written back as the string "8". If put throws, the
            // redraw is skipped.
            int good = AppHelper.getIntOrZero(item, "good") + 1;

            try {
                item.put("good", ""+good);
                activity.showComments();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppHelper.showAlert(activity.context,
                    AppHelper.getWarningTitle(),
                    AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
