/*
 * Tests the subtitle detail screen against three subtitles. Id 201 has comments and a linked
 * resource, 202 is used for paging, and 203 has comments closed and no resource. The open helper
 * builds the activity with a subtitleId extra and waits until the detail and either comments or
 * the closed flag have arrived. In the comment adapter, position 0 is the header with the details,
 * and comment rows follow from position 1. postComment writes comments straight through ApiClient
 * with the current uid and token, so tests can prepare data before opening the screen. The alert
 * helper reads the latest dialog as title and message.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;

import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubtitleShowActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    /**
     * Sends replyid 0 to post a top-level comment. The one-element array lets the lambda hand the
     * reply out, and waiting on it makes each post finish before the next step.
     */
    static void postComment(String itemid, String content) {
        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        p.put("uid", UserInfo.getInstance().uid);
        p.put("token", UserInfo.getInstance().token);
        p.put("itemid", itemid);
        p.put("channel", "subtitle");
        p.put("content", content);
        p.put("replyid", "0");
        final JSONObject[] reply = new JSONObject[1];
        ApiClient.getInstance().postWithCommon(ApiPaths.commentSave(), p, json -> reply[0] = json, null);
        TestSupport.waitFor(() -> reply[0] != null);
    }

    static SubtitleShowActivity open(String id) {
        Intent intent = new Intent().putExtra("subtitleId", id);
        SubtitleShowActivity a = Robolectric.buildActivity(SubtitleShowActivity.class, intent).setup().get();
        // Waiting on comments alone would not be met for a subtitle whose comments are closed and
        // empty, hence the commentsClosed alternative.
        TestSupport.waitFor(() -> a.detailObject != null && (a.comments.length() > 0 || a.commentsClosed));
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String alert() {
        // Title and message are joined with a bar so tests can match the message with endsWith
        // whatever the title is. A null title turns into the text null through String.valueOf.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())
                + "|" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void detailShowsInfoAndCommentsAndOpensAllComments() {
        SubtitleShowActivity a = open("201");
        // The header at position 0 holds the subtitle's name, the comment count and the remark.
        View head = a.commentAdapter.getView(0, null, a.commentListView);
        assertEquals("星际边境 第2季第5集", text(head, R.id.cn_name));
        assertEquals("会员短评(" + a.comments.length() + ")", text(head, R.id.comment_title));
        assertEquals(View.VISIBLE, head.findViewById(R.id.remark).getVisibility());
        // Comment rows run from 1 to comments.length(), so this position is the last loaded
        // comment.
        View row = a.commentAdapter.getView(a.comments.length(), null, a.commentListView);
        assertEquals("字幕很准，谢谢！", text(row, R.id.content));

        // The all-comments link passes channel subtitle and the item id on to the comments screen.
        head.findViewById(R.id.comments).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("subtitle", next.getStringExtra("channel"));
        assertEquals("201", next.getStringExtra("itemId"));
    }

    @Test
    public void loadMoreShowsTheNextPageOfComments() {
        TestSupport.signIn();
        // Twelve extra comments make sure 202 has more than one page of ten.
        for (int i = 0; i < 12; i++) {
            postComment("202", "comment " + i);
        }
        SubtitleShowActivity a = open("202");
        int total = Integer.parseInt(a.commentCount);
        assertEquals(10, a.comments.length());
        // The last list child is the load-more footer; clicking it fetches page 2. With a total of
        // 12 the list grows to min(20, 12) = 12 entries, and with more than 20 it stops at 20.
        a.commentListView.getAdapter().getView(a.commentListView.getCount() - 1, null, a.commentListView).performClick();
        TestSupport.waitFor(() -> !a.commentListView.isLoading());
        assertEquals(Math.min(20, total), a.comments.length());
        assertEquals(2, a.page);
    }

    @Test
    public void likeAndDislikeOnceAfterSignIn() {
        TestSupport.signIn();
        // Posting while signed in guarantees row 1 exists; the logout that follows tests the guard
        // on likes.
        postComment("201", "one more");
        UserInfo.logout();
        SubtitleShowActivity a = open("201");
        a.commentAdapter.getView(1, null, a.commentListView).findViewById(R.id.good_icon).performClick();
        assertTrue(alert().endsWith("你还没登录哦！去登录吧！"));

        TestSupport.signIn();
        View row = a.commentAdapter.getView(1, null, a.commentListView);
        // The like count is read before liking; for example, 3 must become 4.
        int good = Integer.parseInt(text(row, R.id.good));
        row.findViewById(R.id.good_icon).performClick();
        // goodIds records the comments liked here. One entry shows the like went through, so a
        // second click must be refused without a request.
        TestSupport.waitFor(() -> a.goodIds.length() == 1);
        // The row view is fetched again so it shows the updated count.
        row = a.commentAdapter.getView(1, null, a.commentListView);
        assertEquals(String.valueOf(good + 1), text(row, R.id.good));
        row.findViewById(R.id.good_icon).performClick();
        assertTrue(alert().endsWith("|您已经点过赞了!"));

        // The same rule holds for dislikes, tracked in badIds.
        row = a.commentAdapter.getView(2, null, a.commentListView);
        row.findViewById(R.id.bad_icon).performClick();
        TestSupport.waitFor(() -> a.badIds.length() == 1);
        row.findViewById(R.id.bad_icon).performClick();
        assertTrue(alert().endsWith("|您已经点过踩了!"));
    }

    @Test
    public void postRefusesEmptyTextThenPostsAndReplies() {
        TestSupport.signIn();
        SubtitleShowActivity a = open("201");
        a.findViewById(R.id.submit_comment).performClick();
        // Empty input is refused with a toast before any request.
        assertEquals("请输入评论内容哦！", ShadowToast.getTextOfLatestToast());

        a.commentInput.setText("new top comment");
        a.findViewById(R.id.submit_comment).performClick();
        // A new top-level comment is inserted at index 0.
        TestSupport.waitFor(() -> "new top comment".equals(a.comments.optJSONObject(0).optString("content")));
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());

        // Clicking a comment row makes it the reply target and puts its author into the hint. Row
        // 1 is the comment this user just posted, hence the user's own name.
        a.commentAdapter.getView(1, null, a.commentListView).performClick();
        assertEquals("回复 " + UserInfo.getInstance().name, a.commentInput.getHint().toString());
        a.commentInput.setText("a reply");
        a.findViewById(R.id.submit_comment).performClick();
        // replyId returns to 0 once the reply has been sent, which marks completion.
        TestSupport.waitFor(() -> "0".equals(a.replyId));
        ViewGroup replies = (ViewGroup) a.commentAdapter.getView(1, null, a.commentListView).findViewById(R.id.replies_panel);
        // The reply appears as the last child of the replies panel.
        assertEquals("a reply", text(replies.getChildAt(replies.getChildCount() - 1), R.id.content));
    }

    @Test
    public void closedCommentsAreSaidToBeClosed() {
        TestSupport.signIn();
        SubtitleShowActivity a = open("203");
        assertEquals("评论已关闭", a.commentInput.getHint().toString());
        a.commentInput.setText("anything");
        a.findViewById(R.id.submit_comment).performClick();
        assertEquals("评论已关闭！", ShadowToast.getTextOfLatestToast());
        // The submission is refused with a toast and the submitting flag stays false.
        assertFalse(a.submitting);
    }

    @Test
    public void shareSendsTheSubtitlesShareText() {
        SubtitleShowActivity a = open("201");
        a.findViewById(R.id.submit).performClick();
        // Sharing goes through a chooser, so the actual send intent is carried in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("星际边境 第2季第5集", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/page/subtitle-201.html"));
    }

    @Test
    public void posterOpensTheLinkedResourceOrSaysThereIsNone() {
        SubtitleShowActivity a = open("201");
        // For 201 the poster opens resource 101.
        a.commentAdapter.getView(0, null, a.commentListView).findViewById(R.id.poster).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("resourceId"));

        SubtitleShowActivity none = open("203");
        none.commentAdapter.getView(0, null, none.commentListView).findViewById(R.id.poster).performClick();
        // Subtitle 203 has no linked resource, so an alert appears and no screen starts.
        assertTrue(alert().endsWith("该字幕目前没有关联的影视资源."));
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void pictureOpensItsLink() {
        final JSONObject[] reply = new JSONObject[1];
        // The ad index data is stored as app data before opening, and the header picture and its
        // link are taken from it.
        ApiClient.getInstance().getWithCommon(ApiPaths.adIndex(), null, json -> reply[0] = json, null);
        TestSupport.waitFor(() -> reply[0] != null);
        BaseApplication.setAppData(reply[0].optJSONObject("data"));
        SubtitleShowActivity a = open("201");
        View pic = a.commentAdapter.getView(0, null, a.commentListView).findViewById(R.id.pic);
        assertEquals(View.VISIBLE, pic.getVisibility());
        pic.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString().endsWith("/page/subtitle-show.html"));
    }
}
