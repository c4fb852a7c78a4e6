/*
 * Robolectric tests for the article screen, which is started with a newsId extra and fills its
 * views once loading completes. One test waits for the title, checks the source text and the HTML
 * handed to the WebView, then taps the close icon. The other uses an id with no article and waits
 * for the resulting alert.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsShowActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
    }

    private static NewsShowActivity show(String newsId) {
        Intent intent = new Intent().putExtra("newsId", newsId);
        return Robolectric.buildActivity(NewsShowActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleTimeAndContentAndBackCloses() {
        NewsShowActivity a = show("301");
        TextView title = (TextView) a.findViewById(R.id.news_show_title);
        // The title stays empty until loading finishes, so a non-empty title is the ready signal.
        TestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("星际边境确认续订第3季", title.getText().toString());
        assertFalse(((TextView) a.findViewById(R.id.news_show_source)).getText().toString().isEmpty());
        // getLastLoadDataWithBaseURL records what the activity passed to loadDataWithBaseURL, so
        // the article body can be checked without rendering.
        String html = shadowOf((WebView) a.findViewById(R.id.news_show_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("制作方宣布续订第3季。"));

        a.findViewById(R.id.imageLeftClose).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownArticleShowsTheServersMessage() {
        show("999");
        // ProgressDialog extends AlertDialog, so getLatestAlertDialog can return it while loading
        // is under way. The instanceof check keeps waiting past it for the message dialog.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); // not the loading dialog
        assertEquals("文章不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
