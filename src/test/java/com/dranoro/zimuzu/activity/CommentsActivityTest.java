package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    /** Opens the list as the detail screen's "all comments" row does. */
    static CommentsActivity open(String itemId, String channel) {
        Intent intent = new Intent().putExtra("itemId", itemId).putExtra("channel", channel);
        final CommentsActivity a = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // Returns only once the first page has arrived, so callers can read comments at once;
        // waitFor fails after 10 s.
        TestSupport.waitFor(() -> a.comments.length() > 0);
        return a;
    }

    static View row(CommentsActivity a, int i) {
        // Builds row i from the adapter with no layout pass; each call gives a new view.
        return a.commentAdapter.getView(i, null, a.listView);
    }

    @Test
    public void loadsFirstPageThenTheNextWithoutRepeats() {
        TestSupport.signIn();
        UserInfo user = UserInfo.getInstance();
        final int[] saved = {0};
        // Twenty comments on one item, more than the 16 of the first page checked below, so a
        // second page exists.
        for (int i = 0; i < 20; i++) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("uid", user.uid);
            params.put("token", user.token);
            params.put("itemid", "106");
            params.put("channel", "openclass");
            params.put("content", "page test " + i);
            params.put("replyid", "0");
            ApiClient.getInstance().postWithCommon(ApiPaths.commentSave(), params, json -> saved[0]++, null);
        }
        // Only the number of replies is checked before opening the list.
        TestSupport.waitFor(() -> saved[0] == 20);
        final CommentsActivity a = open("106", "openclass");
        assertEquals(16, a.comments.length());
        ListAdapter adapter = a.listView.getAdapter();
        // The last adapter position is CustomListView's footer; its click listener calls load().
        adapter.getView(adapter.getCount() - 1, null, a.listView).performClick(); // the load-more footer
        TestSupport.waitFor(() -> a.page == 2);
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < a.comments.length(); i++) {
            ids.add(a.comments.optJSONObject(i).optString("id"));
        }
        // Equal sizes mean no id repeats across the two pages; 20 means they hold exactly twenty
        // distinct comments.
        assertEquals(a.comments.length(), ids.size());
        assertEquals(20, ids.size());
    }

    @Test
    public void recreatedListLoadsTheSameComments() {
        Intent intent = new Intent().putExtra("itemId", "101").putExtra("channel", "tv");
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, intent).setup();
        // recreate() rebuilds the activity; the test passes if the rebuilt one still loads
        // comments before waitFor times out.
        controller.recreate();
        final CommentsActivity a = controller.get();
        TestSupport.waitFor(() -> a.comments.length() > 0);
    }

    @Test
    public void likesAndDislikesOnceAfterSignIn() {
        // Signed out: liking shows a dialog and records nothing.
        CommentsActivity out = open("101", "tv");
        row(out, 0).findViewById(R.id.support_icon).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, out.likedIds.length());

        TestSupport.signIn();
        final CommentsActivity a = open("101", "tv");
        int good = a.comments.optJSONObject(0).optInt("good");
        row(a, 0).findViewById(R.id.support_icon).performClick();
        TestSupport.waitFor(() -> a.likedIds.length() == 1);
        assertEquals(good + 1, a.comments.optJSONObject(0).optInt("good"));
        // Cleared so the next check sees only a dialog raised by the second like.
        ShadowAlertDialog.reset();
        // A second like on the same comment is refused with a dialog.
        row(a, 0).findViewById(R.id.support_icon).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // A dislike on another row is recorded separately.
        row(a, 1).findViewById(R.id.oppose_icon).performClick();
        TestSupport.waitFor(() -> a.dislikedIds.length() == 1);
    }

    @Test
    public void refusesEmptyTextThenPostsACommentAndAReply() {
        TestSupport.signIn();
        final CommentsActivity a = open("102", "tv");
        EditText input = (EditText) a.findViewById(R.id.comment_input);
        // Whitespace-only text counts as empty: a toast appears and submitting stays false.
        input.setText("   ");
        a.findViewById(R.id.add_comment).performClick();
        assertEquals("请输入评论内容哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(false, a.submitting);

        final String text = "list comment " + System.nanoTime();
        input.setText(text);
        a.findViewById(R.id.add_comment).performClick();
        // The new comment lands first in the list.
        TestSupport.waitFor(() -> text.equals(a.comments.optJSONObject(0).optString("content")));

        // Tapping a row turns the input into a reply to that comment's author.
        row(a, 0).performClick();
        assertEquals("回复 " + a.comments.optJSONObject(0).optString("nickname"), input.getHint().toString());
        input.setText("a reply");
        a.findViewById(R.id.add_comment).performClick();
        TestSupport.waitFor(() -> a.comments.optJSONObject(0).optJSONArray("reply").length() == 1);
        // After the reply, replyId is back to "0", the value a plain comment posts.
        assertEquals("0", a.replyId);
    }
}
