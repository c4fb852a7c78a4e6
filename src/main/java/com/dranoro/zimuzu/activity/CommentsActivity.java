/*
 * Shows the paged comments of one item, named by itemId and channel, and lets a signed-in user
 * post, like and dislike comments. onCreate reads the two keys from saved state or the launching
 * Intent, builds the views and requests page 1 behind a loading dialog. bindListeners registers a
 * load-more listener on the list. Response callbacks are objects built with this activity.
 * Comments live in the comments array; appendComment, addGoodVote and addBadVote change its
 * entries in place and call notifyDataSetChanged, so the screen updates without a refetch. Vote
 * requests are only sent for ids not found in likedIds or dislikedIds.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.view.CustomListView;
import org.lcsky.LoadingDialogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class CommentsActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {
    Context context;
    private UserInfo accountManager;
    /**
     * Ids of comments already liked or disliked. They are created empty in initData and scanned by
     * hasLiked and hasDisliked before a vote is sent.
     */
    JSONArray likedIds;
    JSONArray dislikedIds;
    String replyNickname;
    CommentsAdapter commentAdapter;
    EditText commentInput;
    CustomListView listView;
    private String itemId;private String channel;
    /**
     * Sent as replyid when posting and copied into the reply that appendComment builds; it starts
     * as "0".
     */
    String replyId = "0";
    /**
     * Index in comments of the entry that appendComment attaches a new reply to.
     */
    int commentIndex = 0;
    JSONArray comments = new JSONArray();
    /**
     * loadMoreComments asks for page + 1 and stops once that exceeds totalPages.
     */
    int page = 1;
    int totalPages = 0;
    /**
     * Set when a comment is posted. While it is true, further taps on the add button send nothing.
     */
    boolean submitting = false;

    /**
     * A user who is not signed in gets the login dialog, and an id already in likedIds gets a
     * notice. Otherwise the method posts uid, token and comment id, and LikeResponseListener
     * receives the comment id and list position.
     */
    final void likeComment(String commentId, int position) {
        if (UserInfo.isLoggedIn()) {
            if (hasLiked(commentId)) {
                AppHelper.showMessageDialog(context, "您已经点过赞了!", "确认");
            } else {
                LinkedHashMap params = new LinkedHashMap();

                params.put("uid", accountManager.uid);
                params.put("token", accountManager.token);
                params.put("id", commentId);

                ApiClient.getInstance().postWithCommon(ApiPaths.commentGood(), params, new LikeResponseListener(this, commentId, position), new CommentsNoopCallback(this));
            }
        } else {
            AppHelper.showLoginDialog(this);
        }
    }

    void toggleKeyboardLater(boolean shouldOpen) {
        // Runs KeyboardToggleTask 100 ms later, on a new Handler tied to the calling thread's
        // Looper.
        new Handler().postDelayed(new KeyboardToggleTask(this, shouldOpen), 100);
    }

    /**
     * Linear scan comparing each entry's string with commentId; an empty likedIds gives false.
     * likedIds must already exist, so initData has to have run.
     */
    boolean hasLiked(String commentId) {
        boolean found = false;
        int i = 0;
        int j = likedIds.length();
        while (i < j) {
            if (AppHelper.getStringAt(likedIds, i).equals(commentId)) {
                found = true;
                break;
            }
            ++i;
        }

        return found;
    }

    /**
     * Same flow as likeComment, but checked against dislikedIds and posted to the commentBad path.
     */
    final void dislikeComment(String commentId, int position) {
        if (UserInfo.isLoggedIn()) {
            if (hasDisliked(commentId)) {
                AppHelper.showMessageDialog(context, "您已经点过踩了!", "确认");
            } else {
                LinkedHashMap params = new LinkedHashMap();
                params.put("uid", accountManager.uid);
                params.put("token", accountManager.token);
                params.put("id", commentId);
                ApiClient.getInstance().postWithCommon(ApiPaths.commentBad(), params, new DislikeResponseListener(this, commentId, position), new CommentsIgnoreCallback(this));
            }
        } else {
            AppHelper.showLoginDialog(this);
        }
    }

    boolean hasDisliked(String commentId) {
        boolean found = false;
        int i = 0;
        int j = dislikedIds.length();
        while (i < j) {
            if (AppHelper.getStringAt(dislikedIds, i).equals(commentId)) {
                found = true;
                break;
            }
            ++i;
        }
        return found;
    }

    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.title_bar_middle);
        title.setText("评论列表");
        ((ImageView) findViewById(R.id.title_bar_left)).setOnClickListener(new CommentsCloseClickListener(this));
    }

    /**
     * Always requests the first page of 16 comments; CommentsLoadCallback handles the reply.
     */
    final void loadComments() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("itemid", itemId);
        params.put("channel", channel);
        params.put("pagesize", "16");
        params.put("page", "1");
        ApiClient.getInstance().getWithCommon(ApiPaths.commentList(), params, new CommentsLoadCallback(this), new CommentsErrorCallback(this));
    }

    final void loadMoreComments() {
        LinkedHashMap params = new LinkedHashMap();
        // Example: with page 1 and totalPages 1, the check 1 < 2 holds, so the list is told
        // loading is complete and nothing is sent. With totalPages 3, page 2 is requested.
        if (totalPages < page + 1) {
            listView.onLoadComplete();
        } else {

            params.put("itemid", itemId);
            params.put("channel", channel);
            params.put("pagesize", "16");
            params.put("page", String.valueOf(page + 1));
            ApiClient.getInstance().getWithCommon(ApiPaths.commentList(), params, new CommentsLoadListener(this), new IgnoredResponseListener(this));
        }
    }

    final void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
            hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    protected void initViews() {
        commentInput = (EditText) findViewById(R.id.comment_input);
        listView = (CustomListView) findViewById(R.id.list_view);
        commentAdapter = new CommentsAdapter(this);
        listView.setAdapter(commentAdapter);
    }

    /**
     * Builds a local reply from the signed-in user's fields, with the typed text as both content
     * and reply, zero votes and the 刚刚 label. It appends the reply to the reply array of
     * comments[commentIndex], puts the array back on that comment and refreshes the adapter. A
     * JSONException is only printed.
     */
    public void appendComment(String content) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("group_name", accountManager.groupName);
            reply.put("content", content);
            reply.put("author", accountManager.uid);
            reply.put("nickname", accountManager.name);
            reply.put("dateline_format", "刚刚");
            reply.put("replyid", replyId);
            reply.put("reply", content);
            reply.put("good", "0");
            reply.put("bad", "0");
            reply.put("avatar", accountManager.avatarUrl);
            JSONObject comment = AppHelper.getJsonObjectAt(comments, commentIndex);
            JSONArray replies = AppHelper.getJsonArray(comment, "reply");
            replies.put(reply);
            comment.put("reply", replies);
            commentAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void initData() {
        likedIds = new JSONArray();
        dislikedIds = new JSONArray();
        // show loading dialog
        LoadingDialogUtils.show(context, "数据加载中", true);
        this.loadComments();
    }

    /**
     * The parameter shadows the commentIndex field, so the vote lands on the given position.
     * Example: if the stored count reads as 4, the entry's good becomes the string "5" and the
     * list refreshes.
     */
    public void addGoodVote(int commentIndex) {
        JSONObject comment = AppHelper.getJsonObjectAt(comments, commentIndex);
        int goodVote = AppHelper.getIntOrZero(comment, "good");
        goodVote += 1;
        try {
            comment.put("good", String.valueOf(goodVote));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commentAdapter.notifyDataSetChanged();
    }

    protected void bindListeners() {
        findViewById(R.id.add_comment).setOnClickListener(this);
        // 绑定列表加载事件
        listView.setOnLoadListener(new CommentsLoadMoreListener(this));
    }

    /**
     * Mirrors addGoodVote for the bad count.
     */
    public void addBadVote(int commentIndex) {
        JSONObject comment = AppHelper.getJsonObjectAt(comments, commentIndex);
        int bad = AppHelper.getIntOrZero(comment, "bad");
        bad += 1;
        try {
            comment.put("bad", String.valueOf(bad));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_comment:
                if (!UserInfo.isLoggedIn()) {
                    AppHelper.showLoginDialog(this);
                    break;
                }
                String content = commentInput.getText().toString();
                if (!submitting) {
                    // Blank or whitespace-only input only shows a toast; submitting stays false,
                    // so the user can try again.
                    if ("".equals(content.trim())) {
                        Toast.makeText(context, "请输入评论内容哦！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LinkedHashMap params = new LinkedHashMap();
                    params.put("uid", accountManager.uid);
                    params.put("token", accountManager.token);
                    params.put("itemid", itemId);
                    params.put("channel", channel);
                    params.put("content", content);
                    params.put("replyid", replyId);
                    // The flag is raised before the request goes out. PostCommentListener receives
                    // the typed content, and NetworkErrorListener gets the failure path.
                    submitting = true;
                    ApiClient.getInstance().postWithCommon(ApiPaths.commentSave(), params, new PostCommentListener(
                        this, content), new NetworkErrorListener(this));
                    break;
                }
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap map) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_layout);

        // A re-created activity restores itemId and channel from saved state; otherwise they come
        // from the launching Intent. onSaveInstanceState writes the same two keys.
        if (savedInstanceState != null) {
            itemId = savedInstanceState.getString("itemId");
            channel = savedInstanceState.getString("channel");
        } else {
            Intent intent = getIntent();
            itemId = intent.getStringExtra("itemId");
            channel = intent.getStringExtra("channel");
        }
        // context and accountManager are set before initData and before any click can arrive,
        // since both use them.
        context = this;
        accountManager = UserInfo.getInstance();
        initTitleBar();
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("itemId", itemId);
        outState.putString("channel", channel);
    }

    @Override
    public void onError(Platform platform, int arg1, Throwable t) {

    }
}
