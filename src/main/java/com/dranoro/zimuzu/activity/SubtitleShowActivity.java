/*
 * Shows one subtitle's detail and its comments, and lets a logged-in user vote on, post and reply
 * to comments. onCreate takes subtitleId and fromJpush from saved state or the intent and builds
 * the title bar and comment list; then loadData opens the loading dialog and requests the detail,
 * with replies going to separate callback classes that are given this activity. The comments array
 * backs SubtitleAdapter, and markGood, markBad and addReply edit its entries in place and then
 * refresh the adapter. goodIds and badIds, the ids already voted on, are first created in
 * loadData, so the vote checks rely on it having run.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

public class SubtitleShowActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    Context context;
    /**
     * 字幕 id
     */
    private String subtitleId;
    private UserInfo userSession;
    String shareTitle, shareText, shareImageUrl, replyNickname;
    CustomListView commentListView;
    EditText commentInput;
    SubtitleAdapter commentAdapter;
    JSONObject detailObject;
    /**
     * replyId is sent as replyid with every new comment and copied into a reply added locally; it
     * starts as "0".
     */
    String fileName = "", replyId = "0", commentCount = "0";
    /**
     * 1-based position of the comment being replied to; addReply reads comments at replyIndex - 1.
     */
    int replyIndex = 0;
    /**
     * comments holds the loaded comment objects in list order; goodIds and badIds stay null until
     * loadData creates them.
     */
    JSONArray comments = new JSONArray(), goodIds, badIds;
    /**
     * Current comment page; loadMoreComments asks for page + 1 but does not change this field
     * itself.
     */
    int page = 1;
    /**
     * Set just before a comment post goes out; while it is true, further submit taps are ignored
     * without any message.
     */
    boolean submitting = false;
    /**
     * 该评论是否已关闭
     */
    boolean commentsClosed = false;
    String siteUrl = "http://www.site.example/";
    private int initialPage = 1;
    private boolean fromJpush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subtitle_show);
        // Saved state takes precedence over the intent, so a recreated activity keeps the id
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            subtitleId = savedInstanceState.getString("subtitleId");
            fromJpush = savedInstanceState.getBoolean("fromJpush", false);
        } else {
            Intent intent = getIntent();
            subtitleId = intent.getStringExtra("subtitleId");
            fromJpush = intent.getBooleanExtra("fromJpush", false);
        }
        // Set before the init steps because the loading dialog opened in loadData uses it.
        context = this;
        userSession = UserInfo.getInstance();
        initTitleBar();
        // initViews must come before loadData and initListeners, which use the list and adapter it
        // creates.
        initViews();
        loadData();
        initListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("subtitleId", subtitleId);
        outState.putBoolean("fromJpush",fromJpush);
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.name)).setText("字幕详情");
        // The title bar's generic submit button is reused here as the share button.
        Button shareButton = (Button) findViewById(R.id.submit);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setText("分享");
        shareButton.setOnClickListener(new SubtitleShareClickListener(this));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new SubtitleCloseClickListener(this));
    }

    private void loadSubtitleDetail() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", this.subtitleId);
        params.put("share", "1");
        String requestUrl = ApiPaths.subtitleInfo();
        ApiClient.getInstance().getWithCommon(requestUrl, params, new SubtitleInfoCallback(this), new SubtitleInfoErrorCallback(this));
    }

    /**
     * 加载字幕评论
     */
    void loadComments() {
        // Always asks for the first page of 10, whatever the page field holds.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("itemid", this.subtitleId);
        params.put("channel", "subtitle");
        params.put("pagesize", "10");
        params.put("page", "1");
        String requestUrl = ApiPaths.commentList();
        ApiClient.getInstance().getWithCommon(requestUrl, params, new SubtitleCommentsCallback(this), new SubtitleLoadErrorCallback(this));

    }

    /**
     * Requests the page after page, and SubtitleMoreCommentsCallback receives the result.
     */
    void loadMoreComments() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("itemid", this.subtitleId);
        params.put("channel", "subtitle");
        params.put("pagesize", "10");
        // Evaluated left to right, so the int addition runs first. A page of 1 gives "2", not
        // "11".
        params.put("page", this.page + 1 + "");
        String requestUrl = ApiPaths.commentList();
        ApiClient.getInstance().getWithCommon(requestUrl, params, new SubtitleMoreCommentsCallback(this), new SubtitleIgnoreCallback(this));
    }

    public void markGood(int commentIndex) {
        // commentIndex is 1-based, so index 1 edits comments[0].
        int realIndex = commentIndex - 1;
        JSONObject comment = AppHelper.getJsonObjectAt(comments, realIndex);
        // Counts are read as ints and written back as strings: a good of "4" becomes "5", and
        // is_good is set to true.
        int good = AppHelper.getIntOrZero(comment, "good") + 1;
        try {
            comment.put("is_good", true);
            comment.put("good", good + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Redraws the list so that the new count and vote state appear.
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as markGood, applied to the bad count and the is_bad flag.
     */
    public void markBad(int commentIndex) {
        int realIndex = commentIndex - 1;
        JSONObject comment = AppHelper.getJsonObjectAt(comments, realIndex);
        int bad = AppHelper.getIntOrZero(comment, "bad") + 1;
        try {
            comment.put("is_bad", true);
            comment.put("bad", bad + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Checks login first, then the local goodIds list, and only then posts; the callback is handed
     * the comment id and its 1-based list position.
     */
    final void likeComment(String commentId, int commentIndex) {
        if (!UserInfo.isLoggedIn()) {
            AppHelper.showLoginDialog(this);
            return;
        }
        boolean alreadyDone = isLiked(commentId);
        if (alreadyDone) {
            AppHelper.showMessageDialog(this.context, "您已经点过赞了!", "确认");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", userSession.uid);
        params.put("token", userSession.token);
        params.put("id", commentId);
        String requestUrl = ApiPaths.commentGood();
        ApiClient.getInstance().postWithCommon(requestUrl, params, new SubtitleLikeCallback(this, commentId, commentIndex), new SubtitleEmptyCallback(this));

    }

    /**
     * Mirror of likeComment that uses badIds and the bad endpoint.
     */
    final void dislikeComment(String commentId, int commentIndex) {
        if (!UserInfo.isLoggedIn()) {
            AppHelper.showLoginDialog(this);
            return;
        }
        boolean alreadyDone = isDisliked(commentId);
        if (alreadyDone) {
            AppHelper.showMessageDialog(this.context, "您已经点过踩了!", "确认");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", userSession.uid);
        params.put("token", userSession.token);
        params.put("id", commentId);
        String requestUrl = ApiPaths.commentBad();
        ApiClient.getInstance().postWithCommon(requestUrl, params, new SubtitleDislikeCallback(this, commentId, commentIndex), new SubtitleNoopCallback(this));
    }

    /**
     * Linear scan that compares each stored id as a string: with goodIds ["12","30"] and id "30",
     * it returns true at i = 1.
     */
    boolean isLiked(String commentId) {
        int goodCount = goodIds.length();
        boolean found = false;
        for (int i = 0; i < goodCount; i++) {
            if (AppHelper.getStringAt(goodIds, i).equals(commentId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Same scan over badIds.
     */
    boolean isDisliked(String commentId) {
        int badCount = badIds.length();
        boolean found = false;
        for (int i = 0; i < badCount; i++) {
            if (AppHelper.getStringAt(badIds, i).equals(commentId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard() {
        // Uses the comment input's window token, so the input must be attached to a window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.commentInput.getWindowToken(), 0);
    }

    void toggleKeyboardLater(boolean show) {
        // The new Handler is bound to the calling thread's Looper, so when called from the UI
        // thread the SoftKeyboardRunnable runs there about 100 ms later.
        new Handler().postDelayed(new SoftKeyboardRunnable(this, show), 100);
    }

    /**
     * Opens the full comment screen for this subtitle.
     */
    void openAllComments() {
        // Passes the subtitle id under itemId and the channel name subtitle as extras.
        Intent intent = new Intent();
        intent.setClass(context, CommentsActivity.class);
        intent.putExtra("channel", "subtitle");
        intent.putExtra("itemId", subtitleId);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        this.commentInput = (EditText) findViewById(R.id.comment_input);
        this.commentListView = (CustomListView) findViewById(R.id.comment_list);
        this.commentAdapter = new SubtitleAdapter(this);
        commentListView.setAdapter(commentAdapter);
    }

    @Override
    protected void loadData() {
        // Fresh empty vote lists are made on every load, so ids from an earlier load are dropped.
        goodIds = new JSONArray();
        badIds = new JSONArray();
        // onDestroy also dismisses this dialog.
        LoadingDialogUtils.show(context, "数据加载中", true);
        loadSubtitleDetail();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.submit_comment).setOnClickListener(this);
        // Load-more events from the list go to a listener class that is given this activity.
        commentListView.setOnLoadListener(new SubtitleCommentsLoadMoreListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_comment:
                // Checks run in this order: login, closed comments, a pending submission, then
                // empty text after trimming. The text that is sent is the untrimmed input.
                if (!UserInfo.isLoggedIn()) {
                    AppHelper.showLoginDialog(this);
                } else {
                    if (this.commentsClosed) {
                        Toast.makeText(context, "评论已关闭！", Toast.LENGTH_SHORT).show();
                        // This break leaves the switch, so nothing is posted.
                        break;
                    }
                    String content = this.commentInput.getText().toString();
                    if (!this.submitting) {
                        if ("".equals(content.trim())) {
                            Toast.makeText(context, "请输入评论内容哦！", Toast.LENGTH_SHORT).show();
                        } else {
                            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                            params.put("uid", userSession.uid);
                            params.put("token", userSession.token);
                            params.put("itemid", this.subtitleId);
                            params.put("channel", "subtitle");
                            params.put("content", content);
                            params.put("replyid", replyId);
                            ResponseLogger.log("replyCommentId:" + replyId);
                            String requestUrl = ApiPaths.commentSave();
                            // Set before the post, so a second tap during the request does
                            // nothing.
                            this.submitting = true;
                            // The success callback is given the posted text along with this
                            // activity.
                            ApiClient.getInstance().postWithCommon(requestUrl, params, new SubtitleCommentCallback(this, content), new SubtitleCommentErrorCallback(this));
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case it is still showing when the screen goes away.
        LoadingDialogUtils.dismiss(context);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Builds a reply object in the same shape as a comment, with the session's user fields, a
     * fixed dateline_format text and zero votes. It then appends the reply to the reply list of
     * the comment at replyIndex - 1; for example, a replyIndex of 3 targets comments[2].
     */
    public void addReply(String reply) {
        ResponseLogger.log("reply:" + reply);
        JSONObject json = new JSONObject();
        try {
            json.put("group_name", userSession.groupName);
            json.put("content", reply);
            json.put("author", userSession.uid);
            json.put("nickname", userSession.name);
            json.put("dateline_format", "刚刚");
            json.put("replyid", replyId);
            json.put("reply", reply);
            json.put("good", "0");
            json.put("bad", "0");
            json.put("avatar", userSession.avatarUrl);
            ResponseLogger.log(json);
            JSONObject replyComment = AppHelper.getJsonObjectAt(comments, replyIndex - 1);
            JSONArray replyList = AppHelper.getJsonArray(replyComment, "reply");
            replyList.put(json);
            // Writes the list back under reply, so the comment holds the array that was just
            // appended to.
            replyComment.put("reply", replyList);
            ResponseLogger.log(replyComment);
            // Redraws the list so the new reply shows without a reload.
            commentAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
