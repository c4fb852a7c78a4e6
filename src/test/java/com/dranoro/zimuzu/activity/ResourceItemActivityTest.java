/*
 * Robolectric tests for the resource item list and the item detail screen. The list test loads
 * resource 101, renders a row through the adapter and checks the extras that a row click passes
 * on. openItem builds the detail screen from those same extras and waits for its download links.
 * The detail tests check the link buttons, the clipboard copy, the web and router download
 * intents, and the picture link that depends on config cached by AppStartActivity.
 */
package com.dranoro.zimuzu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.TestSupport;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.view.CustomListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResourceItemActivityTest {

    /**
     * The address expected on the clipboard from the first link button, and the payload
     * Base64-encoded into both download URLs.
     */
    static final String ED2K = "ed2k://|file|Star.Border.S02E05.720p.mkv|566231040|A1B2C3D4E5F60718293A4B5C6D7E8F90|/";

    @Before
    public void setUp() throws Exception {
        TestSupport.useStandIn();
        UserInfo.init();
    }

    @Test
    public void listShowsItemsAndARowOpensItsLinks() {
        Intent intent = new Intent().putExtra("resourceId", "101");
        final ResourceItemListActivity a = Robolectric.buildActivity(ResourceItemListActivity.class, intent).setup().get();
        // Polls until items holds three entries, so the row checks below run on a finished load.
        TestSupport.waitFor(() -> a.items.length() == 3);
        CustomListView list = (CustomListView) a.findViewById(R.id.resourceList);
        // getView renders adapter row 0 directly, so its text can be checked without laying out
        // the list.
        View row = a.adapter.getView(0, null, list);
        assertEquals("Star.Border.S02E05.720p", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("第2季第5集", ((TextView) row.findViewById(R.id.season_episode)).getText().toString());

        // Position 1 is the first item after the list header, the same item rendered above, so its
        // id, size and season extras must match.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResourceItemShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
        assertEquals("540MB", next.getStringExtra("size"));
        assertEquals("第2季第5集", next.getStringExtra("season"));
    }

    static ResourceItemShowActivity openItem() {
        Intent intent = new Intent().putExtra("id", "1001").putExtra("linkName", "Star.Border.S02E05.720p")
                .putExtra("format", "HR-HDTV").putExtra("size", "540MB").putExtra("season", "第2季第5集")
                .putExtra("dateline", "1418600000");
        final ResourceItemShowActivity a = Robolectric.buildActivity(ResourceItemShowActivity.class, intent).setup().get();
        // downloadItems stays null until the links load. Callers rely on it being set before they
        // touch the buttons.
        TestSupport.waitFor(() -> a.downloadItems != null);
        return a;
    }

    @Test
    public void linkButtonsCopyTheirAddressAndBuildDownloadIntents() {
        ResourceItemShowActivity a = openItem();
        LinearLayout buttons = (LinearLayout) a.findViewById(R.id.resource_item_buttons_area);
        // One button per link is expected, three in all; only the first two labels are checked.
        assertEquals(3, buttons.getChildCount());
        assertEquals("电驴ED2K", ((TextView) buttons.getChildAt(0).findViewById(R.id.link_item_LinkWay)).getText().toString());
        assertEquals("BT磁力", ((TextView) buttons.getChildAt(1).findViewById(R.id.link_item_LinkWay)).getText().toString());

        buttons.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ED2K, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // older than 30 days: the ED2K link is preferred
        String encoded = Base64.encodeToString(ED2K.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        View web = a.findViewById(R.id.web_download_link);
        assertEquals(View.VISIBLE, web.getVisibility());
        web.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://d.miwifi.com/d2r/?url=" + encoded, next.getDataString());

        View router = a.findViewById(R.id.xiaomi_router_download_link);
        // With no router app installed, this click only shows a dialog. After installPackage
        // registers the package with the shadow PackageManager, the same click starts an intent
        // carrying the encoded link.
        router.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        PackageInfo routerApp = new PackageInfo();
        routerApp.packageName = "com.xiaomi.router";
        shadowOf(a.getPackageManager()).installPackage(routerApp);
        router.performClick();
        assertEquals("miwifi://downloadresource?url=" + encoded, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void pictureOpensItsLinkFromTheCachedConfig() {
        // create() alone runs AppStartActivity's onCreate. The wait then polls getConfig until
        // resource_file_show is cached, and it comes before openItem so the entry exists when the
        // detail screen is built.
        Robolectric.buildActivity(AppStartActivity.class).create();
        TestSupport.waitFor(() -> BaseApplication.getConfig("resource_file_show") != null);
        ResourceItemShowActivity a = openItem();
        View pic = a.findViewById(R.id.res_item_show_pic);
        assertEquals(View.VISIBLE, pic.getVisibility());
        pic.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Only the path suffix is checked, so the test does not depend on the host held in the
        // cached config.
        assertTrue(next.getDataString().endsWith("/page/file-show.html"));
    }
}
