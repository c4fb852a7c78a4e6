/*
 * Tests the home tab as it sits inside MainActivity. setUp builds the main screen, looks up the
 * HomeFragment in the main layout and waits until the banners and enough list rows have loaded.
 * The tap helper clicks a view, runs posted main-looper work and returns the next started intent.
 * row finds a laid-out list row by its text, read through texts. The tests cover the banner pager
 * and its auto-scroll, pull to refresh, links from banners and rows, the search and check-in
 * buttons, and the popup ad shown once per run.
 */
package com.dranoro.zimuzu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.activity.AboutUsActivity;
import com.dranoro.zimuzu.activity.MainActivity;
import com.dranoro.zimuzu.activity.WebViewActivity;
import com.dranoro.zimuzu.model.UserInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home tab as MainActivity hosts it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFragmentTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        // The tall screen from @Config lets more than eight rows be laid out, and row() searches
        // only laid-out children.
        TestSupport.waitFor(() -> home.bannerList.length() > 0 && home.listView.getChildCount() > 8);
    }

    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Joins the text of every TextView under v depth-first, each followed by a newline. A view
     * that is neither a TextView nor a ViewGroup gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The list row showing text (header row excluded). */
    private View row(String text) {
        // Only children currently laid out are searched, so a row outside the layout would not be
        // found.
        for (int i = 1; i < home.listView.getChildCount(); i++) {
            if (texts(home.listView.getChildAt(i)).contains(text)) {
                return home.listView.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void focusIndexFillsTheListAndPullReloads() {
        assertEquals(4, home.viewPager.getAdapter().getCount());
        // The page indicator inside the list header counts the same four banners.
        assertEquals(4, ((com.viewpagerindicator.LinePageIndicator) home.listView.findViewById(R.id.pageIndicator)).getPageCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds of looper time, auto-scroll has moved the pager from page 0 to page
        // 1.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(4, ((LinearLayout) row("No.1").findViewById(R.id.topList)).getChildCount());
        assertTrue(texts(row("No.4")).contains("No.4 雾港疑案"));
        assertEquals("1200", ((TextView) row("本周追剧指南").findViewById(R.id.views)).getText().toString());
        assertEquals("电视剧", ((TextView) row("这一季节奏很好！").findViewById(R.id.count)).getText().toString());
        assertNotNull(row("About us").findViewById(R.id.cantact_wrap));

        // The pull gesture presses at y 10, then makes four moves of d/4 each, 20 ms apart, and
        // lifts at 10 + d. Here d is 400 dp in pixels, for example 400 at density 1 or 800 at
        // density 2.
        float y = 10, d = 400 * main.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, y + d * i / 4, 0));
        }
        home.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + d, 0));
        // Refreshing starts as soon as the finger lifts and ends once the reload completes.
        assertTrue(home.listView.isRefreshing());
        TestSupport.waitFor(() -> !home.listView.isRefreshing());
    }

    @Test
    public void bannerTapsOpenTheirScreens() {
        View[] pages = new View[4];
        for (int i = 0; i < 4; i++) {
            // instantiateItem builds each page view directly, so all four banners can be tapped
            // without scrolling.
            pages[i] = (View) home.viewPager.getAdapter().instantiateItem(home.viewPager, i);
        }
        // The banners lead to a resource, a news item, a subtitle and a web page, in that order.
        assertEquals("101", tap(pages[0]).getStringExtra("resourceId"));
        assertEquals("301", tap(pages[1]).getStringExtra("newsId"));
        Intent subtitle = tap(pages[2]);
        assertEquals(".activity.SubtitleShowActivity", subtitle.getComponent().getShortClassName());
        assertEquals("201", subtitle.getStringExtra("subtitleId"));

        Intent page = tap(pages[3]);
        assertTrue(page.getStringExtra("url").endsWith("/page/about.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.name)).getText().toString());
        assertEquals(page.getStringExtra("url"), shadowOf((android.webkit.WebView) web.findViewById(R.id.doc_webview)).getLastLoadedUrl());
        web.findViewById(R.id.back).performClick();
        // Back finishes the web screen.
        assertTrue(web.isFinishing());
        WebViewActivity moved = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shadowOf((android.webkit.WebView) moved.findViewById(R.id.doc_webview)).pushEntryToHistory(page.getStringExtra("url") + "?moved");
        // Even with an extra history entry pushed, back still finishes the activity.
        moved.findViewById(R.id.back).performClick();
        assertTrue(moved.isFinishing());
    }

    @Test
    public void rowsOpenResourceNewsAndAbout() {
        LinearLayout top = (LinearLayout) row("No.1").findViewById(R.id.topList);
        // The first child of the top list is the No.1 resource.
        assertEquals("101", tap(top.getChildAt(0)).getStringExtra("resourceId"));
        assertEquals("303", tap(row("本周追剧指南")).getStringExtra("newsId"));
        assertEquals("101", tap(row("这一季节奏很好！")).getStringExtra("resourceId"));

        Intent about = tap(row("About us").findViewById(R.id.cantact_wrap));
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("软件版本：1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // The link button opens its page through a view intent, and the title-bar left button
        // closes the about screen.
        activity.findViewById(R.id.weibo).performClick();
        Intent weibo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weibo.getAction());
        activity.findViewById(R.id.title_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchAndCheckInButtons() {
        // Search opens with kind set to resource.
        assertEquals("resource", tap(home.rootView.findViewById(R.id.searchButton)).getStringExtra("kind"));

        // While signed out, check-in shows the login prompt, and its positive button opens
        // sign-in.
        home.rootView.findViewById(R.id.signButton).performClick();
        assertEquals("你还没登录哦！去登录吧！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".activity.SignInActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());

        // Setting loginState to 1 is enough for the button to open the check-in screen.
        UserInfo.getInstance().loginState = 1;
        assertEquals(".activity.UserSignActivity", tap(home.rootView.findViewById(R.id.signButton)).getComponent().getShortClassName());
    }

    @Test
    public void popupAdOncePerRunCountsDownAndOpensItsLink() {
        // popupAdShown is static, so it is cleared to let this test show the ad; the index config
        // must have arrived first.
        BaseApplication.popupAdShown = false;
        TestSupport.waitFor(() -> BaseApplication.getConfig("index") != null);
        // The task is posted by hand. By 1.5 s the popup shows with the countdown at 5 s, and
        // after seven more seconds it has closed by itself.
        home.handler.postDelayed(home.task, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(home.popupWindow.isShowing());
        assertEquals("5秒", home.titleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(home.popupWindow.isShowing());

        // With the flag still set, posting a new OncePerRunRunnable for the same fragment leaves
        // the popup hidden.
        home.handler.postDelayed(new OncePerRunRunnable(home), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(home.popupWindow.isShowing());

        BaseApplication.popupAdShown = false;
        // After clearing the flag, running the task directly shows the popup at once. Tapping its
        // content closes it and opens its link through a view intent.
        home.task.run();
        Intent link = tap(home.popupWindow.getContentView());
        assertFalse(home.popupWindow.isShowing());
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("/page/ad.html"));
    }
}
