/*
 * Shows the detail screen for one resource: it fetches the resource detail, the follow state and
 * the resource list, and it loads the comment list. It then builds rows for air times,
 * downloadable resources and comments, with votes and replies, inside three tab layouts. onCreate
 * reads resourceId, binds the views and starts the requests in initData, then registers with
 * EventBus. Each request is given listener objects built with this activity. The package-visible
 * show methods and fields are what those objects can reach. Shared state is kept in fields: the
 * vote id lists, the collected flag, the loaded JSON arrays and currentTab. The show methods need
 * initViews to have run and their list fields to be set first.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.TextHolder;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.view.RatingBar;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

public class ResourceShowActivity extends BaseActivity implements OnClickListener {

    /**
     * Set to this activity in onCreate before initViews. initViews needs it for the screen width,
     * and the banner click handler uses it.
     */
    Context context;
    private UserInfo userManager;

    /**
     * Read from the intent or saved state in onCreate. Every request here sends it as id or
     * itemid. onSaveInstanceState writes it back, so a recreated screen loads the same resource.
     */
    String resourceId;
    /**
     * Sent as the channel parameter of the comment list request and passed to NewCommentActivity,
     * so both receive the same value.
     */
    String channel;
    /**
     * Link passed to AppHelper.share. Unlike the share title, text and image fields below, it has
     * a value before any response arrives.
     */
    String siteUrl = "http://www.media-portal.example/";
    /**
     * These three stay null until assigned. The share button passes whatever they hold at the
     * moment of the tap.
     */
    String shareTitle;
    String shareText;
    String shareImageUrl;
    /**
     * Changes only after the server accepts a follow or unfollow, or when loadFollowState reports
     * the follow state. The collect button uses it to pick which request to send.
     */
    boolean collected = false;

    TextView titleText, yearText, areaText, genreText, statusText, directorText, actorText;
    TextView scoreText, sourceCountText, descriptionText;
    ImageView posterView, collectButton;
    RatingBar ratingBar;
    private TextView expandButton;

    /**
     * Ids of comments the user has up-voted or down-voted. initData starts both empty, so
     * hasVotedGood and hasVotedBad return false for every id until entries are added. showComments
     * reads them to pick each row's icons.
     */
    JSONArray likedIds, dislikedIds;

    /**
     * detailLayout is looked up by the commentsLayout id, so it is the same container that
     * showComments and showCommentsClosed fill. Selecting the detail tab shows and hides that
     * comment list.
     */
    private LinearLayout detailLayout, resourceListLayout, airTimeLayout;
    TextView detailTab;
    private TextView airTimeTab, resourceTab;
    private View detailIndicator, airTimeIndicator, resourceIndicator;
    /**
     * Per screen, so each detail screen starts collapsed as its layout does. 1 means collapsed and
     * 2 means expanded.
     */
    private int expandState = 1;

    private ImageView bannerImage;
    /**
     * The resource_show entry of the application config. It is kept in a field so the banner click
     * handler can pass it to jumpToThirdPage.
     */
    JSONObject bannerConfig;

    /**
     * showResources reads resourceList and announcement, showAirTimes reads airTimes, and
     * showComments reads commentList. Each must be set before its method runs, because those
     * methods call length() or equals on them directly.
     */
    JSONArray resourceList;
    JSONArray commentList;
    JSONArray airTimes;
    String announcement;
    int commentCount = 0;

    /**
     * Read by updateTabs: 0 is the detail tab, 1 air times and 2 resources. It starts on the
     * detail tab.
     */
    private int currentTab = 0;
    /**
     * In this class it is only carried from the intent or saved state into onSaveInstanceState.
     */
    boolean fromPush = false;

    /**
     * position is the comment's place in commentList, not an id. It finds the right comment only
     * while commentList is unchanged. If comments are reloaded before the response arrives, that
     * position may be a different comment.
     */
    final void voteGood(final String commentId, final int position) {
        // Login is checked first, so a logged-out user goes to login without the local duplicate
        // check or any request.
        if (!UserInfo.isLoggedIn()) {
            AppHelper.goToLogin(this);
            return;
        }
        // Only the local likedIds list is consulted. A vote the list does not hold passes this
        // check and goes to the server.
        if (hasVotedGood(commentId)) {
            AppHelper.showMessageDialog(context, "您已经点过赞了!", "确认");
            return;
        }
        // uid and token identify the user and id is the comment. voteBad, collect and
        // cancelCollect send the same three keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", userManager.uid);
        params.put("token", userManager.token);
        params.put("id", commentId);
        ApiClient.getInstance().postWithCommon(ApiPaths.commentGood(), params,
                new ResourceShowGoodListener(this, position), new ResourceShowGoodEmptyListener(this));
    }

    /**
     * Linear scan of likedIds comparing each entry with commentId; an empty array returns false.
     * With ids ["7","12"], commentId "12" matches on the second pass and ends the loop early.
     */
    private boolean hasVotedGood(String commentId) {
        boolean hasVoted = false;
        for (int i = 0, c = likedIds.length(); i < c; i++) {
            if (AppHelper.getStringAt(likedIds, i).equals(commentId)) {
                hasVoted = true;
                break;
            }
        }
        return hasVoted;
    }

    /**
     * Same contract as voteGood, for down-votes, using dislikedIds and the bad_* views of that row.
     */
    final void voteBad(final String commentId, final int position) {
        if (!UserInfo.isLoggedIn()) {
            AppHelper.goToLogin(this);
            return;
        }
        if (hasVotedBad(commentId)) {
            AppHelper.showMessageDialog(context, "您已经点过踩了!", "确认");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", userManager.uid);
        params.put("token", userManager.token);
        params.put("id", commentId);
        ApiClient.getInstance().postWithCommon(ApiPaths.commentBad(), params,
                new ResourceShowBadListener(this, position), new ResourceShowBadEmptyListener(this));
    }

    /**
     * Same scan as hasVotedGood, over dislikedIds.
     */
    private boolean hasVotedBad(String commentId) {
        boolean hasVoted = false;
        for (int i = 0, c = dislikedIds.length(); i < c; i++) {
            if (AppHelper.getStringAt(dislikedIds, i).equals(commentId)) {
                hasVoted = true;
                break;
            }
        }
        return hasVoted;
    }

    /**
     * Sends the unfollow request for the given id. collected is not changed here; it only changes
     * once the server accepts the request.
     */
    private void cancelCollect(final String resourceId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", userManager.uid);
        params.put("token", userManager.token);
        params.put("id", resourceId);
        ApiClient.getInstance().postWithCommon(ApiPaths.favUnfollow(), params,
                new ResourceShowUnfavoriteListener(this), new ResourceShowUnfavoriteEmptyListener(this));
    }

    /**
     * Sets the fixed title text and wires the back icon to its own listener object.
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_textview)).setText("影视详情");
        ((ImageView) findViewById(R.id.back_iconview)).setOnClickListener(new ResourceShowBackListener(this));
    }

    /**
     * Sends the follow request. The collect button calls it only while collected is false.
     */
    private void collect(final String resourceId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", userManager.uid);
        params.put("token", userManager.token);
        params.put("id", resourceId);
        ApiClient.getInstance().postWithCommon(ApiPaths.favFollow(), params,
                new ResourceShowFavoriteListener(this), new ResourceShowFavoriteEmptyListener(this));
    }

    /**
     * Fills the detail header, the share fields and airTimes, then loads the comments. The loading
     * dialog shown here is dismissed by the comments response, on error, and in onDestroy.
     */
    private void loadResourceData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The dialog appears before the request is made and stays up until the comment response,
        // an error or onDestroy dismisses it.
        LoadingDialogUtils.show(context, "数据加载中", true);
        params.put("id", resourceId);
        params.put("prevue", "1");
        params.put("share", "1");
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceInfo(), params,
                new ResourceShowDetailListener(this), new ResourceShowNetworkErrorListener(this));
    }

    /**
     * uid and token are sent only for a logged-in user. The resource list and announcement come
     * back either way.
     */
    private void loadResourceStatus() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", resourceId);
        if (UserInfo.isLoggedIn()) {
            params.put("uid", userManager.uid);
            params.put("token", userManager.token);
        }
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceItemList(), params,
                new ResourceShowInfoListener(this), new ResourceShowInfoEmptyListener(this));
    }

    /**
     * Fetches the follow state. It is skipped entirely for logged-out users.
     */
    private void loadFollowState() {
        if (UserInfo.isLoggedIn()) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("uid", userManager.uid);
            params.put("token", userManager.token);
            params.put("id", resourceId);

            ApiClient.getInstance().getWithCommon(ApiPaths.favCheckFollow(), params,
                    new ResourceShowFavoriteStatusListener(this), new ResourceShowCallback(this));
        }
    }

    /**
     * Appends one row per airTimes entry to airTimeLayout without clearing it first, so a second
     * call lists every entry twice. The tab label shows the full count: three entries give
     * 播出时间(3).
     */
    final void showAirTimes() {
        int planCount = airTimes.length();
        airTimeTab.setText("播出时间(" + planCount + ")");
        for (int i = 0; i < planCount; i++) {
            JSONObject time = AppHelper.getJsonObjectAt(airTimes, i);
            View planItem = LayoutInflater.from(context).inflate(R.layout.airtime_bt_layout, null, false);
            TextView seasonTextView = (TextView) planItem.findViewById(R.id.season_textview);
            TextView timeTextview = (TextView) planItem.findViewById(R.id.aitime_textview);
            String season = AppHelper.getStringOrEmpty(time, "season");
            String episode = AppHelper.getStringOrEmpty(time, "episode");

            // With both season and episode set, the label is the getResourceTypeName text followed
            // by 第N集. With season only, it is that type name alone. With no season, it is 第N集
            // using whatever episode holds, so episode "5" gives 第5集.
            if (season != null && !season.equals("")) {
                if (episode != null && !episode.equals("")) {
                    seasonTextView.setText(AppHelper.getResourceTypeName(season) + "第" + episode + "集");
                } else {
                    seasonTextView.setText(AppHelper.getResourceTypeName(season));
                }
            } else {
                seasonTextView.setText("第" + episode + "集");
            }
            // play_time and week are joined by one space after the 播出时间 prefix.
            timeTextview.setText("播出时间: " + AppHelper.getStringOrEmpty(time, "play_time") + " " + AppHelper.getStringOrEmpty(time, "week"));
            airTimeLayout.addView(planItem);
        }
    }

    /**
     * Adds an announcement row when announcement is non-empty, then at most ten resource rows,
     * appended without clearing resourceListLayout. The tab count uses the full length, so 25
     * resources give 影视资源(25), ten rows and a trailing 查看全部资源 row.
     */
    final void showResources() {
        int itemCount = resourceList.length();
        resourceTab.setText("影视资源(" + itemCount + ")");
        // Caps the rows at ten. With 4 items limit is 4; with 25 it is 10.
        int limit = itemCount > 10 ? 10 : itemCount;
        if (!announcement.equals("")) {
            View announceView = LayoutInflater.from(this).inflate(R.layout.ann_bt_layout, null, false);
            TextView annTextView = (TextView) announceView.findViewById(R.id.annouce_textview);
            annTextView.setText(announcement);
            resourceListLayout.addView(announceView);
        }

        for (int i = 0; i < limit; i++) {
            final JSONObject resource = AppHelper.getJsonObjectAt(resourceList, i);
            View resourceItem = LayoutInflater.from(this).inflate(R.layout.resource_bt_layout, null, false);
            TextView titleText = (TextView) resourceItem.findViewById(R.id.resource_title);
            TextView formatText = (TextView) resourceItem.findViewById(R.id.format_textview);
            TextView sizeText = (TextView) resourceItem.findViewById(R.id.season_size);
            TextView seasonText = (TextView) resourceItem.findViewById(R.id.episode_textview);
            titleText.setText(AppHelper.getStringOrEmpty(resource, "name"));
            formatText.setText(AppHelper.getStringOrEmpty(resource, "format"));

            int season = AppHelper.getIntOrZero(resource, "season");
            int episode = AppHelper.getIntOrZero(resource, "episode");

            // When both numbers are 0, seasonName stays empty. The row then hides its season text
            // and passes the empty label on to its click listener.
            String seasonName = "";
            if (season == 0 && episode == 0) {
                seasonText.setVisibility(View.GONE);
            } else {
                seasonText.setVisibility(View.VISIBLE);
                // Season 0 with episode 4 gives 第4集, season 2 with episode 0 gives 第2季, and season
                // 2 with episode 4 gives 第2季 第4集.
                if (season == 0) {
                    seasonName = "第" + episode + "集";
                } else if (episode == 0) {
                    seasonName = "第" + season + "季";
                } else {
                    seasonName = "第" + season + "季 第" + episode + "集";
                }
            }

            seasonText.setText(seasonName);

            String sizeString = AppHelper.getStringOrEmpty(resource, "size");
            // A size of "0" is treated like an empty size and hides the size text.
            if (sizeString != null && !sizeString.equals("0") && !sizeString.equals("")) {
                sizeText.setText(sizeString);
                sizeText.setVisibility(View.VISIBLE);
            } else {
                sizeText.setVisibility(View.GONE);
            }
            resourceListLayout.addView(resourceItem);
            // The same label is passed on as the item screen's season.
            resourceItem.setOnClickListener(new ResourceItemClickListener(this, resource, seasonName));
        }
        // The more row appears only past ten items, the same bound that limit uses.
        if (resourceList.length() > 10) {
            View moreView = LayoutInflater.from(this).inflate(R.layout.more_bt_layout, null, false);
            ((TextView) moreView.findViewById(R.id.more_textview)).setText("查看全部资源");
            moreView.setOnClickListener(new ResourceShowToListListener(this));
            resourceListLayout.addView(moreView);
        }
    }

    /**
     * Asks for page 1 with page size 10. The response and the error go to the two listener objects
     * built with this activity. It runs again on a matching EventBus message to refresh the list.
     */
    final void loadComments() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("itemid", resourceId);
        params.put("channel", channel);
        params.put("pagesize", "10");
        params.put("page", "1");
        ApiClient.getInstance().getWithCommon(ApiPaths.commentList(), params,
                new ResourceShowCommentsLoadListener(this), new ResourceShowCommentsErrorListener(this));
    }

    /**
     * Clears the comment container and leaves a single 评论已关闭 row, reusing the more-row layout.
     * Unlike showComments, it attaches no click listener.
     */
    final void showCommentsClosed() {
        LinearLayout commentsLayout = (LinearLayout) findViewById(R.id.commentsLayout);
        commentsLayout.removeAllViews();
        View noCommentView = LayoutInflater.from(this).inflate(R.layout.more_bt_layout, null, false);
        ((TextView) noCommentView.findViewById(R.id.more_textview)).setText("评论已关闭");
        commentsLayout.addView(noCommentView);
    }

    /**
     * Rebuilds the comment container from commentList. removeAllViews runs first, so calling it
     * again after a reload replaces the rows instead of stacking them. A trailing more row with
     * its own listener is always added, even when commentList is empty.
     */
    final void showComments() {
        LinearLayout commentsLayout = (LinearLayout) findViewById(R.id.commentsLayout);
        commentsLayout.removeAllViews();
        for (int i = 0; i < commentList.length(); i++) {
            final JSONObject comment = AppHelper.getJsonObjectAt(commentList, i);
            View commentView = LayoutInflater.from(this).inflate(R.layout.comment_bt_layout, null, false);
            ImageView avatarView = (ImageView) commentView.findViewById(R.id.avatar_imageview);
            AppHelper.displayImageSimple(avatarView, AppHelper.getStringOrEmpty(comment, "avatar"));

            TextView userNameView = (TextView) commentView.findViewById(R.id.user_name_textview);
            userNameView.setText(AppHelper.getStringOrEmpty(comment, "nickname"));

            TextView groupText = ((TextView) commentView.findViewById(R.id.group_name_textview));
            groupText.setText(AppHelper.getStringOrEmpty(comment, "group_name"));

            TextView commentText = ((TextView) commentView.findViewById(R.id.comment_textview));
            commentText.setText(AppHelper.getStringOrEmpty(comment, "content"));

            TextView goodNumText = ((TextView) commentView.findViewById(R.id.good_num_textview));
            goodNumText.setText(AppHelper.getStringOrEmpty(comment, "good"));

            // The filled icon means likedIds holds this comment's id; otherwise the plain icon is
            // shown. The count beside it comes from the comment's good field, not from likedIds.
            ImageView goodIcon = (ImageView) commentView.findViewById(R.id.good_iconview);
            if (hasVotedGood(AppHelper.getStringOrEmpty(comment, "id"))) {
                goodIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_good_background));
            } else {
                goodIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_good));
            }
            TextView badNumText = ((TextView) commentView.findViewById(R.id.bad_num_textview));
            badNumText.setText(AppHelper.getStringOrEmpty(comment, "bad"));
            ImageView badIcon = (ImageView) commentView.findViewById(R.id.bad_iconview);
            if (hasVotedBad(AppHelper.getStringOrEmpty(comment, "id"))) {
                badIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bad_background));
            } else {
                badIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bad));
            }
            TextView hotView = ((TextView) commentView.findViewById(R.id.hot_textview));
            // The hot badge shows only when hot is exactly 1.
            if (AppHelper.getIntOrZero(comment, "hot") == 1) {
                hotView.setVisibility(View.VISIBLE);
            } else {
                hotView.setVisibility(View.GONE);
            }

            TextView timeText = ((TextView) commentView.findViewById(R.id.comment_time));
            timeText.setText(AppHelper.formatRelativeTime(AppHelper.getStringOrEmpty(comment, "dateline")));

            final JSONArray replies = AppHelper.getJsonArray(comment, "reply");
            LinearLayout replyLayout = (LinearLayout) commentView.findViewById(R.id.reply_layout);
            TextView replyNumText = (TextView) commentView.findViewById(R.id.reply_text_num_textview);
            // A comment with no reply array hides the reply area and shows 0. An empty array shows
            // the area with 0 and no rows.
            if (replies == null) {
                replyLayout.setVisibility(View.GONE);
                replyNumText.setText(0 + "");
            } else {
                replyNumText.setText(replies.length() + "");
                replyLayout.setVisibility(View.VISIBLE);
                for (int j = 0; j < replies.length(); j++) {
                    JSONObject reply = AppHelper.getJsonObjectAt(replies, j);
                    View replyView = LayoutInflater.from(this).inflate(R.layout.reply_bt_layout, null, false);

                    ((TextView) replyView.findViewById(R.id.user_name_textview)).setText(AppHelper.getStringOrEmpty(reply, "nickname"));
                    ((TextView) replyView.findViewById(R.id.group_name_textview)).setText(AppHelper.getStringOrEmpty(reply, "group_name"));
                    ((TextView) replyView.findViewById(R.id.comment_textview)).setText(AppHelper.getStringOrEmpty(reply, "content"));
                    ((TextView) replyView.findViewById(R.id.comment_time)).setText(AppHelper.formatRelativeTime(AppHelper.getStringOrEmpty(reply, "dateline")));

                    replyLayout.addView(replyView);
                }
            }

            // The row's own click listener receives the comment id and the author's nickname as
            // the reply target. The two vote icons have separate listeners.
            final String commentId = AppHelper.getStringOrEmpty(comment, "id");
            final String replyTo = AppHelper.getStringOrEmpty(comment, "nickname");
            // The comment's index in commentList: the vote listeners update that entry.
            goodIcon.setOnClickListener(new ResourceShowGoodClickListener(this, commentId, i));
            badIcon.setOnClickListener(new ResourceShowBadClickListener(this, commentId, i));
            commentView.setOnClickListener(new ResourceShowReplyListener(this, commentId, replyTo));

            commentsLayout.addView(commentView);
        }

        View moreView = LayoutInflater.from(this).inflate(R.layout.more_bt_layout, null, false);
        moreView.setOnClickListener(new ResourceShowCommentsOpenListener(this));
        commentsLayout.addView(moreView);
    }

    /**
     * Turns all three tab labels grey and hides every indicator, then colours the selected tab and
     * shows only its layout. A currentTab outside 0 to 2 leaves every tab grey and the layouts as
     * they were.
     */
    private void updateTabs() {
        detailTab.setTextColor(Color.parseColor("#858585"));
        resourceTab.setTextColor(Color.parseColor("#858585"));
        airTimeTab.setTextColor(Color.parseColor("#858585"));
        detailIndicator.setVisibility(View.INVISIBLE);
        airTimeIndicator.setVisibility(View.INVISIBLE);
        resourceIndicator.setVisibility(View.INVISIBLE);
        switch (currentTab) {
            case 0:
                detailTab.setTextColor(Color.parseColor("#00AAEA"));
                detailIndicator.setVisibility(View.VISIBLE);
                airTimeLayout.setVisibility(View.GONE);
                resourceListLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                airTimeTab.setTextColor(Color.parseColor("#00AAEA"));
                airTimeIndicator.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                resourceListLayout.setVisibility(View.GONE);
                airTimeLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                resourceTab.setTextColor(Color.parseColor("#00AAEA"));
                resourceIndicator.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                airTimeLayout.setVisibility(View.GONE);
                resourceListLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.cnname_textview);
        yearText = (TextView) findViewById(R.id.year_textview);
        areaText = (TextView) findViewById(R.id.area_textview);
        genreText = (TextView) findViewById(R.id.genre_textview);
        statusText = (TextView) findViewById(R.id.status_textview);
        directorText = (TextView) findViewById(R.id.director_textview);
        actorText = (TextView) findViewById(R.id.actor_textview);
        scoreText = (TextView) findViewById(R.id.score_textview);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        descriptionText = (TextView) findViewById(R.id.comment_textview);
        sourceCountText = (TextView) findViewById(R.id.source_count_textview);
        posterView = (ImageView) findViewById(R.id.poster_iamgeview);
        collectButton = (ImageView) findViewById(R.id.collect_imageview);
        expandButton = (TextView) findViewById(R.id.expand_textview);
        detailLayout = (LinearLayout) findViewById(R.id.commentsLayout);
        resourceListLayout = (LinearLayout) findViewById(R.id.resourceListLayout);
        airTimeLayout = (LinearLayout) findViewById(R.id.timeLayout);
        detailTab = (TextView) findViewById(R.id.detail_textview);
        resourceTab = (TextView) findViewById(R.id.source_textview);
        airTimeTab = (TextView) findViewById(R.id.air_textview);
        detailIndicator = findViewById(R.id.detail_indicator);
        airTimeIndicator = findViewById(R.id.time_indicator);
        resourceIndicator = findViewById(R.id.resource_indicator);

        // The banner height is derived from the screen width. A 1080-pixel-wide screen gives 1080
        // * 216 / 1020 = 228 pixels after integer division.
        bannerImage = (ImageView) findViewById(R.id.banner_imageview);
        // Banner height follows a 1020x216 aspect ratio of the screen width
        bannerImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppHelper.getScreenWidth(context) * 216 / 1020));
        bannerConfig = BaseApplication.getConfig("resource_show");
        // With no config, the banner keeps the visibility set in its layout. With a config but no
        // picture URL, it is hidden.
        if (bannerConfig != null) {
            String bannerUrl = AppHelper.getStringOrEmpty(bannerConfig, "pic");
            if (bannerUrl != null && !bannerUrl.equals("")) {
                bannerImage.setVisibility(View.VISIBLE);
                AppHelper.displayImage(bannerImage, bannerUrl);
                bannerImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppHelper.jumpToThirdPage(bannerConfig, context);
                    }
                });
            } else {
                bannerImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        likedIds = new JSONArray();
        dislikedIds = new JSONArray();
        userManager = UserInfo.getInstance();
        loadResourceData();
        loadFollowState();
        loadResourceStatus();
    }

    @Override
    protected void bindListeners() {
        // Every control routes to onClick below, which switches on the view id.
        findViewById(R.id.collect_imageview).setOnClickListener(this);
        findViewById(R.id.expand_textview).setOnClickListener(this);
        findViewById(R.id.share_button_layout).setOnClickListener(this);
        findViewById(R.id.like_button_layout).setOnClickListener(this);
        findViewById(R.id.detail_tab_layout).setOnClickListener(this);
        findViewById(R.id.air_tab_layout).setOnClickListener(this);
        findViewById(R.id.source_tab_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_imageview:
                // Login is checked before collected is read, so a logged-out tap never sends a
                // follow or unfollow request.
                if (!UserInfo.isLoggedIn()) {
                    AppHelper.goToLogin(this);
                    return;
                }
                if (collected) {
                    cancelCollect(resourceId);
                } else {
                    collect(resourceId);
                }
                break;
            case R.id.expand_textview:
                // Toggles the description between three visible lines and no limit. The button
                // text is 展开 while collapsed and 收缩 while expanded.
                if (expandState == 2) {
                    descriptionText.setMaxLines(3);
                    descriptionText.requestLayout();
                    expandState = 1;
                    expandButton.setText("展开");
                } else if (expandState == 1) {
                    descriptionText.setMaxLines(Integer.MAX_VALUE);
                    descriptionText.requestLayout();
                    expandState = 2;
                    expandButton.setText("收缩");
                }
                break;
            case R.id.like_button_layout:
                if (!UserInfo.isLoggedIn()) {
                    AppHelper.goToLogin(this);
                    return;
                }
                // Opens NewCommentActivity with the resource id and channel. A logged-out user is
                // sent to login instead.
                Intent i = new Intent(context, NewCommentActivity.class);
                i.putExtra("itemId", resourceId);
                i.putExtra("channel", channel);
                startActivity(i);
                break;
            case R.id.share_button_layout:
                // If tapped before the share fields are assigned, this passes their null values
                // along with the fixed siteUrl.
                AppHelper.share(context, shareTitle, shareText, siteUrl, shareImageUrl);
                break;
            case R.id.detail_tab_layout:
                // Each tab click only sets currentTab and lets updateTabs apply the colours and
                // visibility.
                currentTab = 0;
                updateTabs();
                break;
            case R.id.air_tab_layout:
                currentTab = 1;
                updateTabs();
                break;
            case R.id.source_tab_layout:
                currentTab = 2;
                updateTabs();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_show_activity_layout);
        // Values come from savedInstanceState when the screen is recreated and from the launching
        // intent otherwise. The same resourceId and fromJpush keys are used in both cases and in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            resourceId = savedInstanceState.getString("resourceId");
            fromPush = savedInstanceState.getBoolean("fromJpush", false);
        } else {
            Intent intent = getIntent();
            resourceId = intent.getStringExtra("resourceId");
            fromPush = intent.getBooleanExtra("fromJpush", false);
        }
        // Must be set before initViews, which reads the screen width through it, and before
        // initData, which shows the dialog with it.
        context = this;
        initTitleBar();
        initViews();
        initData();
        bindListeners();
        // Registered last, so a TextHolder message can reach onEventMainThread only after the
        // views and vote lists exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog in case no response has done so, then unregisters so
        // EventBus holds no reference to the finished screen.
        super.onDestroy();
        LoadingDialogUtils.dismiss(context);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted TextHolder. Only the text
     * ResourceShowActivity triggers a comment reload; any other text is ignored.
     */
    public void onEventMainThread(TextHolder holder) {
        if (holder.getText().equals("ResourceShowActivity")) {
            loadComments();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("resourceId", resourceId);
        bundle.putBoolean("fromJpush", fromPush);
    }
}
