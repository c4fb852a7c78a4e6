package com.dranoro.zimuzu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dranoro.zimuzu.activity.AppStartActivity;
import com.dranoro.zimuzu.activity.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a start, as the README's start command runs it (not a test: surefire's
 * default patterns skip it). Starts the API stand-in, launches AppStartActivity, runs the looper
 * through the splash (and the guide on a first launch, pressing its start button) into
 * MainActivity, taps the tab given by -Dtab=N (0 to 4; first closing the popup ad and dialogs over
 * the home tab, as a user would), then prints the texts of the visible
 * views and writes target/start-tab-N.png where the machine can draw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-hdpi")
public class StartApp {

    private static final int[] TABS = {R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five};

    /** Screens left behind (splash, guide): their windows are no longer shown. */
    private static final List<View> left = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestSupport.useStandIn();
        int tab = Integer.parseInt(System.getProperty("tab", "0"));

        Activity activity = Robolectric.buildActivity(AppStartActivity.class, launcherIntent()).setup().get();
        say("started " + name(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            left.add(activity.getWindow().getDecorView());
            activity = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            say("started " + name(activity) + " (first launch), pressing its start button");
            activity.findViewById(R.id.guide_first_page_start).performClick();
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the start opened no next screen");
        }
        left.add(activity.getWindow().getDecorView());
        activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        say("started " + name(activity));
        settle();
        if (tab != 0) {
            say("closing what covers the screen (popup ad, dialogs) and tapping tab " + tab);
            for (View root : windows()) {
                View close = root.findViewById(R.id.close);
                if (close != null) {
                    close.performClick();
                }
            }
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.cancel();
            }
            settle();
            activity.findViewById(TABS[tab]).performClick();
            settle();
        }

        List<View> windows = windows();
        say("screen (tab " + tab + "):");
        for (View root : windows) {
            layout(activity, root);
            if (windows.size() > 1) {
                say("-- window " + root.getClass().getSimpleName());
            }
            printTexts(root);
        }
        writePng(activity, windows, new File("target/start-tab-" + tab + ".png"));
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Runs the looper at the pace of the clock until the texts on screen have not changed for
     * 0.8 s, after at least 1.5 s (at most 10 s).
     */
    private static void settle() throws InterruptedException {
        String last = null;
        long start = System.currentTimeMillis();
        long tick = start;
        long stableSince = start;
        while (System.currentTimeMillis() < start + 10000) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - tick));
            tick = now;
            StringBuilder texts = new StringBuilder();
            for (View root : windows()) {
                collect(root, texts);
            }
            if (!texts.toString().equals(last)) {
                last = texts.toString();
                stableSince = now;
            } else if (now - stableSince > 800 && now - start > 1500) {
                return;
            }
        }
    }

    /** The root views of the open windows: the activity, then popups and dialogs over it. */
    private static List<View> windows() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            if (v.getVisibility() == View.VISIBLE && !left.contains(v)) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** The texts of the views shown on the screen (pages and rows scrolled out of it left out). */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static void printTexts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        for (String line : out.toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                System.out.println("  " + line);
            }
        }
    }

    private static void layout(Activity activity, View root) {
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        boolean full = lp == null || lp.width == ViewGroup.LayoutParams.MATCH_PARENT || lp.width >= w;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Draws the windows one over the other; dialogs centred. Skipped where nothing can be drawn. */
    private static void writePng(Activity activity, List<View> windows, File file) {
        try {
            int w = activity.getResources().getDisplayMetrics().widthPixels;
            int h = activity.getResources().getDisplayMetrics().heightPixels;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (View root : windows) {
                int save = canvas.save();
                ViewGroup.LayoutParams lp = root.getLayoutParams();
                if (lp instanceof WindowManager.LayoutParams && root.getMeasuredWidth() < w) {
                    canvas.translate((w - root.getMeasuredWidth()) / 2f, (h - root.getMeasuredHeight()) / 2f);
                }
                root.draw(canvas);
                canvas.restoreToCount(save);
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            say("wrote " + file.getPath() + " (" + w + "x" + h + ")");
        } catch (Throwable e) {
            say("no PNG: this machine cannot draw (" + e + ")");
        }
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
