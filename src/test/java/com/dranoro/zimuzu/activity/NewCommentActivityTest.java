/*
 * Robolectric tests for posting a comment and a reply from the resource detail screen. Each test
 * opens a ResourceShowActivity through ResourceShowActivityTest.open and clicks a view there to
 * capture the started intent. It builds NewCommentActivity from that intent, submits text, and
 * then polls the still-open detail screen until its comment list shows the post. The per-test
 * signIn happens before the detail screen opens, after setUp has run TestSupport.useStandIn and
 * UserInfo.init.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.model.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    /**
     * A negative row means click the view found by viewId. A row of 0 or more clicks that child of
     * the comments layout and ignores viewId, so openFrom(detail, 0, 0) clicks the first comment
     * row.
     */
    static NewCommentActivity openFrom(ResourceShowActivity detail, int viewId, int row) {
        LinearLayout comments = (LinearLayout) detail.findViewById(R.id.commentsLayout);
        Intent intent = ResourceShowActivityTest.clickAndNext(detail,
                row < 0 ? detail.findViewById(viewId) : comments.getChildAt(row));
        return Robolectric.buildActivity(NewCommentActivity.class, intent).setup().get();
    }

    /**
     * Reads the first comment row's text. It is used inside a waitFor condition, so it is re-read
     * on every check.
     */
    static String firstComment(ResourceShowActivity detail) {
        LinearLayout comments = (LinearLayout) detail.findViewById(R.id.commentsLayout);
        return ((TextView) comments.getChildAt(0).findViewById(R.id.comment_textview)).getText().toString();
    }

    @Test
    public void postedCommentShowsOnTheDetailScreenAndInTheList() {
        TestSupport.signIn();
        final ResourceShowActivity detail = ResourceShowActivityTest.open("102");
        NewCommentActivity a = openFrom(detail, R.id.like_button_layout, -1);
        assertEquals("发表评论", ((TextView) a.findViewById(R.id.barTitle)).getText().toString());

        // Submitting with the field still empty must only show a notice; the assertFalse on
        // submitting checks that no post started.
        a.findViewById(R.id.barTopButtonRight).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请写几句吧再提交吧", shadowOf(notice).getMessage().toString());
        assertEquals("知道了", notice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(a.submitting);

        // nanoTime makes the text unique, so the wait below cannot be satisfied by a comment left
        // over from an earlier run.
        final String text = "new comment " + System.nanoTime();
        a.contentEditText.setText(text);
        a.findViewById(R.id.barTopButtonRight).performClick();
        TestSupport.waitFor(() -> text.equals(firstComment(detail)));
        // Also opens the full comments list for resource 102 on channel tv and checks that the new
        // comment is first there too.
        assertEquals(text, CommentsActivityTest.open("102", "tv").comments.optJSONObject(0).optString("content"));
    }

    @Test
    public void replyFromTheDetailScreenShowsUnderItsComment() {
        TestSupport.signIn();
        final ResourceShowActivity detail = ResourceShowActivityTest.open("101");
        // The reply count is captured before posting so the wait below looks for exactly one more.
        final int replies = detail.commentList.optJSONObject(0).optJSONArray("reply").length();
        NewCommentActivity a = openFrom(detail, 0, 0);
        assertEquals("回复 " + detail.commentList.optJSONObject(0).optString("nickname"),
                ((TextView) a.findViewById(R.id.barTitle)).getText().toString());
        a.contentEditText.setText("a reply from the detail screen");
        a.findViewById(R.id.barTopButtonRight).performClick();
        TestSupport.waitFor(() -> detail.commentList.optJSONObject(0).optJSONArray("reply").length() == replies + 1);
        LinearLayout replyRows = (LinearLayout) ((LinearLayout) detail.findViewById(R.id.commentsLayout)).getChildAt(0)
                .findViewById(R.id.reply_layout);
        assertEquals(replies + 1, replyRows.getChildCount());
    }
}
