/*
 * Fills the resource detail screen from the detail response. On status 1 it copies the share
 * fields to the activity, maps the channel code to a label, writes the text fields and poster, and
 * turns the score into a star rating. It then stores channel and air times, starts the comment
 * load and shows the air times. On failure it dismisses the loading dialog and shows the "info"
 * alert. The success branch does not dismiss the dialog.
 */
package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.api.JsonCallback;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

class ResourceShowDetailListener implements JsonCallback {
    final ResourceShowActivity activity;

    ResourceShowDetailListener(ResourceShowActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject json) {
        if (AppHelper.getIntOrZero(json, "status") == 1) {
            JSONObject item = AppHelper.getJsonObject(json, "data");
            activity.shareTitle = AppHelper.getStringOrEmpty(item, "shareTitle");
            activity.shareText = AppHelper.getStringOrEmpty(item, "shareContent");
            activity.shareImageUrl = AppHelper.getStringOrEmpty(item, "shareImage");
            activity.siteUrl = AppHelper.getStringOrEmpty(item, "shareUrl");
            String channel = AppHelper.getStringOrEmpty(item, "channel");
            // Only "tv", "movie" and "openclass" get their own label; any other value, including
            // an empty one, shows 其它.
            if(channel.equals("tv")){
                activity.areaText.setText("电视剧");
            }else if(channel.equals("movie")){
                activity.areaText.setText("电影");
            }else if(channel.equals("openclass")){
                activity.areaText.setText("公开课");
            }else{
                activity.areaText.setText("其它");
            }
            activity.titleText.requestLayout();
            activity.titleText.setText(AppHelper.getStringOrEmpty(item, "cnname"));
            activity.yearText.setText("原名: "+AppHelper.getStringOrEmpty(item, "enname"));
            activity.genreText.setText("状态: "+AppHelper.getStringOrEmpty(item, "play_status"));
            activity.statusText.setText("区域: "+AppHelper.getStringOrEmpty(item, "area"));
            activity.directorText.setText("类型: "+AppHelper.getStringOrEmpty(item, "category"));
            activity.descriptionText.setText(AppHelper.getStringOrEmpty(item, "content"));
            activity.sourceCountText.setText("说明: "+AppHelper.getStringOrEmpty(item, "remark"));
            AppHelper.displayImage(activity.posterView, AppHelper.getStringOrEmpty(item, "poster_b"));
            String score = AppHelper.getStringOrEmpty(item, "score");
            // An empty score becomes "0" so parseFloat gets a number. Stars are half the score cut
            // to an int, so "8.6" gives 4 and "0" gives 0.
            if(score.equals(""))score="0";
            activity.scoreText.setText(score);
            activity.ratingBar.setStar((int)(Float.parseFloat(score)/2f));
            activity.ratingBar.setmClickable(false);
            activity.actorText.setText("浏览: " + AppHelper.getStringOrEmpty(item, "views"));
            // Stored on the activity because the comments and reply click handlers send
            // activity.channel as an extra.
            activity.channel = AppHelper.getStringOrEmpty(item, "channel");
            activity.airTimes = AppHelper.getJsonArray(item, "prevue");
            activity.loadComments();
            activity.showAirTimes();

        } else {
            LoadingDialogUtils.dismiss(activity.context);
            AppHelper.showAlert(activity, AppHelper.getWarningTitle(), AppHelper.getStringOrEmpty(json, "info"));
        }
    }
}
