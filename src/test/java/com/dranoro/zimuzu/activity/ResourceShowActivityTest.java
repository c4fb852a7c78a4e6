/*
 * Robolectric tests for the resource detail screen. open builds it from a resourceId extra and
 * polls until both commentList and resourceList are set. clickAndNext clicks a view and returns
 * the intent the click started, and NewCommentActivityTest reuses both helpers. The tests cover
 * the header, tabs, description toggle, following, comment votes, the intents started from the
 * rows and the share button, and the closed-comments placeholder. In the data used, 101 has
 * comments and three items, 103 has eleven item rows, 104 is used for following and 105 has
 * comments closed.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.model.UserInfo;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResourceShowActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    /** Opens the detail screen as the resource lists do, and waits for its comments and items. */
    static ResourceShowActivity open(String id) {
        Intent intent = new Intent().putExtra("resourceId", id);
        final ResourceShowActivity a = Robolectric.buildActivity(ResourceShowActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.commentList != null && a.resourceList != null);
        return a;
    }

    static LinearLayout layout(Activity a, int id) {
        return (LinearLayout) a.findViewById(id);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call returns the
     * next start after the click, or null if the click started nothing.
     */
    static Intent clickAndNext(Activity a, View v) {
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsInfoItemsAirTimesAndCommentsInTabs() {
        ResourceShowActivity a = open("101");
        assertEquals("星际边境", a.titleText.getText().toString());
        assertEquals("8.6", a.scoreText.getText().toString());
        // A score of 8.6 is expected to show as 4 stars on the rating bar.
        assertEquals(4, a.ratingBar.getStar());
        LinearLayout comments = layout(a, R.id.commentsLayout);
        // There is one child per comment plus one trailing row. That last child is clicked in
        // rowsOpenReplyCommentsItemAndAllItems to open the full comments list.
        assertEquals(a.commentList.length() + 1, comments.getChildCount());
        assertEquals(a.commentList.optJSONObject(0).optString("content"),
                ((TextView) comments.getChildAt(0).findViewById(R.id.comment_textview)).getText().toString());
        // announcement row, then the three items
        LinearLayout items = layout(a, R.id.resourceListLayout);
        assertEquals(4, items.getChildCount());
        assertEquals("本季第5集起为高清版本", ((TextView) items.getChildAt(0).findViewById(R.id.annouce_textview)).getText().toString());
        assertEquals("第2季 第5集", ((TextView) items.getChildAt(1).findViewById(R.id.episode_textview)).getText().toString());
        // One row per air-time entry.
        assertEquals(a.airTimes.length(), layout(a, R.id.timeLayout).getChildCount());

        // Each tab click shows its own layout and hides the others, checked going to the air tab
        // and back to the source tab.
        a.findViewById(R.id.air_tab_layout).performClick();
        assertEquals(View.VISIBLE, layout(a, R.id.timeLayout).getVisibility());
        assertEquals(View.GONE, comments.getVisibility());
        a.findViewById(R.id.source_tab_layout).performClick();
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(View.GONE, layout(a, R.id.timeLayout).getVisibility());

        // The expand toggle switches maxLines between unlimited (Integer.MAX_VALUE) and 3 on each
        // click.
        a.findViewById(R.id.expand_textview).performClick();
        assertEquals(Integer.MAX_VALUE, a.descriptionText.getMaxLines());
        a.findViewById(R.id.expand_textview).performClick();
        assertEquals(3, a.descriptionText.getMaxLines());
        a.findViewById(R.id.back_iconview).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void followAsksForSignInThenFollowsAndUnfollows() {
        final ResourceShowActivity a = open("104");
        // While signed out, the follow button starts the sign-in screen instead of following.
        Intent next = clickAndNext(a, a.collectButton);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());

        ResourceItemActivityTest.openItem(); // reloads the user (UserInfo.init) under the open detail screen
        TestSupport.signIn();
        a.collectButton.performClick();
        // collected flips only after the follow request completes, so it is polled rather than
        // read right after the click.
        TestSupport.waitFor(() -> a.collected);
        // A new detail screen for the same id must come up already followed; clicking its button
        // then unfollows.
        final ResourceShowActivity c = open("104"); // fav/check_follow marks it on opening
        TestSupport.waitFor(() -> c.collected);
        c.collectButton.performClick();
        TestSupport.waitFor(() -> !c.collected);
    }

    @Test
    public void likesAndDislikesACommentOnce() {
        TestSupport.signIn();
        final ResourceShowActivity a = open("101");
        LinearLayout comments = layout(a, R.id.commentsLayout);
        // The comment's good count arrives as a string. It is parsed so the expected count after
        // one like is good + 1.
        int good = Integer.parseInt(a.commentList.optJSONObject(0).optString("good"));
        comments.getChildAt(0).findViewById(R.id.good_iconview).performClick();
        // likedIds grows by one id per accepted like. A second tap on the same comment only brings
        // up a dialog and leaves it at one.
        TestSupport.waitFor(() -> a.likedIds.length() == 1);
        assertEquals(String.valueOf(good + 1),
                ((TextView) comments.getChildAt(0).findViewById(R.id.good_num_textview)).getText().toString());
        comments.getChildAt(0).findViewById(R.id.good_iconview).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, a.likedIds.length());

        // The dislike is tried on the second comment row, a different comment from the one liked.
        comments.getChildAt(1).findViewById(R.id.bad_iconview).performClick();
        TestSupport.waitFor(() -> a.dislikedIds.length() == 1);
    }

    @Test
    public void rowsOpenReplyCommentsItemAndAllItems() throws Exception {
        TestSupport.signIn();
        ResourceShowActivity a = open("101");
        LinearLayout comments = layout(a, R.id.commentsLayout);
        JSONObject first = a.commentList.getJSONObject(0);
        Intent reply = clickAndNext(a, comments.getChildAt(0));
        assertEquals(NewCommentActivity.class.getName(), reply.getComponent().getClassName());
        // The reply intent carries the clicked comment's id and nickname, plus channel tv for this
        // resource.
        assertEquals(first.getString("id"), reply.getStringExtra("replyId"));
        assertEquals(first.getString("nickname"), reply.getStringExtra("replyUserName"));
        assertEquals("tv", reply.getStringExtra("channel"));

        Intent all = clickAndNext(a, comments.getChildAt(comments.getChildCount() - 1));
        assertEquals(CommentsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("101", all.getStringExtra("itemId"));
        assertEquals("tv", all.getStringExtra("channel"));

        // Child 1 is the first item, because child 0 is the announcement row.
        Intent item = clickAndNext(a, layout(a, R.id.resourceListLayout).getChildAt(1));
        assertEquals(ResourceItemShowActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1001", item.getStringExtra("id"));
        assertEquals("第2季 第5集", item.getStringExtra("season"));
        assertEquals("1418600000", item.getStringExtra("dateline"));

        Intent share = clickAndNext(a, a.findViewById(R.id.share_button_layout));
        // The share click starts a chooser, and its EXTRA_INTENT holds the intent actually sent,
        // whose text ends in this resource's page path.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/page/resource-101.html"));

        // eleven items: ten rows and a row that opens the whole list
        ResourceShowActivity b = open("103");
        LinearLayout items = layout(b, R.id.resourceListLayout);
        assertEquals(11, items.getChildCount());
        // Child 10, the eleventh, is the row that opens the whole item list.
        Intent list = clickAndNext(b, items.getChildAt(10));
        assertEquals(ResourceItemListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("103", list.getStringExtra("resourceId"));
    }

    @Test
    public void closedCommentsShowThePlaceholder() {
        Intent intent = new Intent().putExtra("resourceId", "105");
        // Built directly instead of through open, because open waits for commentList, which stays
        // null when comments are closed.
        ResourceShowActivity a = Robolectric.buildActivity(ResourceShowActivity.class, intent).setup().get();
        LinearLayout comments = layout(a, R.id.commentsLayout);
        // Once comments are closed, the single placeholder row is the only child.
        TestSupport.waitFor(() -> comments.getChildCount() == 1);
        assertEquals("评论已关闭", ((TextView) comments.getChildAt(0).findViewById(R.id.more_textview)).getText().toString());
        assertNull(a.commentList);
    }
}
