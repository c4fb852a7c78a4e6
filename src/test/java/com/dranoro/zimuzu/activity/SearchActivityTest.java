/*
 * Robolectric tests for the search screen, started with a kind extra of resource or subtitle.
 * search types the keyword, taps search, advances the main looper by pollDelay, then waits until
 * results arrive, the empty view shows or an alert appears. The tests then check the match count,
 * paging, the empty state, the refusal of an empty keyword and the intents that rows start.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.view.CustomListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
    }

    /** Starts the screen as the tabs do, searches keyword and waits for the first page. */
    private static SearchActivity search(String kind, String keyword) {
        Intent intent = new Intent().putExtra("kind", kind);
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.search_input)).setText(keyword);
        a.findViewById(R.id.search_button).performClick();
        // Advances the main looper clock by pollDelay, so work the click posted with that delay
        // runs before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(a.pollDelay));
        // Any of the three outcomes ends the wait, so one helper serves the result, no-match and
        // refused-keyword tests.
        TestSupport.waitFor(() -> (a.results.length() > 0
                || a.findViewById(R.id.search_result_empty).getVisibility() == View.VISIBLE
                || ShadowAlertDialog.getLatestAlertDialog() != null));
        return a;
    }

    private static Intent open(SearchActivity a, int row) {
        ((CustomListView) a.findViewById(R.id.search_result_list)).performItemClick(null, row, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void resourcesShowCountLoadMoreAndOpenTheResource() {
        SearchActivity a = search("resource", "r");
        // The toast reports the total match count of 5, while the first page holds only 3 rows.
        assertEquals("匹配结果:5个", ShadowToast.getTextOfLatestToast());
        assertEquals(3, a.adapter.getCount());

        CustomListView list = (CustomListView) a.findViewById(R.id.search_result_list);
        // Reporting SCROLL_STATE_IDLE makes the list load the next page. Here it adds the
        // remaining 2 results, giving 5 rows with page at 2.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> !list.isLoading());
        assertEquals(5, a.adapter.getCount());
        assertEquals(2, a.page);

        // Row position 1 maps to results[0], so the resourceId extra must be that result's itemid.
        Intent intent = open(a, 1);
        assertEquals(ResourceShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(a.results.optJSONObject(0).optString("itemid"), intent.getStringExtra("resourceId"));
    }

    @Test
    public void subtitleResultOpensTheSubtitle() {
        SearchActivity a = search("subtitle", "star");
        assertEquals(1, a.adapter.getCount());
        Intent intent = open(a, 1);
        assertEquals(SubtitleShowActivity.class.getName(), intent.getComponent().getClassName());
        // Subtitle rows pass the same itemid field, but under the subtitleId extra.
        assertEquals(a.results.optJSONObject(0).optString("itemid"), intent.getStringExtra("subtitleId"));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        SearchActivity a = search("subtitle", "zzz");
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_result_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_result_list).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefusedByTheServer() {
        search("resource", "");
        assertEquals("请输入关键字",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
