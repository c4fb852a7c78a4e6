/*
 * Touch events drive a four-state header machine through setState, which sets the header text and,
 * for DONE and REFRESHING, also its visible height; scroll callbacks drive the footer through
 * load() and the loading flag. The header's visible height lives on the inner HeaderView and takes
 * effect in its onMeasure, so every height change goes through setHeaderHeight and its
 * requestLayout. A refresh in progress blocks loading, because load() returns while state is
 * REFRESHING. The list registers itself as its own scroll listener, and onScroll also reports
 * top/not-top changes to the ToggleListener.
 */
package com.dranoro.zimuzu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;

/**
 * A ListView with one pull-to-refresh header row (position 0, in front of the adapter rows) and a
 * load-more footer row. Pulling the header down past its height and releasing calls
 * OnRefreshListener.onRefresh() once; onRefreshComplete() ends it; without that listener a pull does
 * nothing. Reaching the footer (or tapping it) calls OnLoadListener.onLoad() once; onLoadComplete()
 * ends it.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * DONE is closed, PULL and RELEASE follow the finger below or at and beyond headerHeight, and
     * REFRESHING holds the header open until onRefreshComplete().
     */
    private static final int DONE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private final HeaderView header;
    private final TextView footer;
    /**
     * 50 dp in pixels, e.g. 75 px at density 1.5; it is the header's full height, the pull
     * threshold and the footer height.
     */
    private final int headerHeight;

    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private ToggleListener toggleListener;

    private int state = DONE;
    private boolean loading;
    /**
     * True once a gesture has the header row (position 0) on screen; only then can a downward move
     * open the header.
     */
    private boolean tracking;
    /**
     * Y of the touch where tracking began; the pull distance is measured from it.
     */
    private float startY;
    /**
     * Last state from onScrollStateChanged; onScroll loads only while a scroll is under way.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * -1 matches neither 0 nor 1, so the first onScroll after a listener is set always reports the
     * position.
     */
    private int lastToggle = -1;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);

        header = new HeaderView(context);
        header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setText(R.string.list_pull_to_refresh);
        // Added before any adapter, so the header is position 0 and getFirstVisiblePosition() == 0
        // means it is on screen.
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        footer.setText(R.string.list_load_more);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps when the list holds only header and footer, e.g. getCount() 2 with
                // one of each.
                if (getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
                    load();
                }
            }
        });
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setOnScrollPositionListener(ToggleListener listener) {
        toggleListener = listener;
        // Reset so the new listener hears the position on the next scroll.
        lastToggle = -1;
    }

    /** Shows the header in its refreshing state, without calling the refresh listener. */
    public void startRefresh() {
        // While REFRESHING, pulls are ignored and load() refuses to start.
        setState(REFRESHING);
    }

    /** Ends a refresh: the header closes and the footer is ready to load again. */
    public void onRefreshComplete() {
        setState(DONE);
    }

    /** Ends a load-more: the next time the footer is reached, onLoad() is called again. */
    public void onLoadComplete() {
        loading = false;
        footer.setText(R.string.list_load_more);
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return loading;
    }

    private void load() {
        // One load at a time, none during a refresh and none without a listener; the footer keeps
        // its load-more text then.
        if (loading || state == REFRESHING || loadListener == null) {
            return;
        }
        // Set before calling out, so a scroll event raised during onLoad() returns at once instead
        // of loading twice.
        loading = true;
        footer.setText(R.string.list_loading);
        loadListener.onLoad();
    }

    private void setState(int newState) {
        state = newState;
        switch (newState) {
            case DONE:
                // DONE collapses the header; PULL and RELEASE keep the height the touch code has
                // just set.
                setHeaderHeight(0);
                header.setText(R.string.list_pull_to_refresh);
                break;
            case PULL:
                header.setText(R.string.list_pull_to_refresh);
                break;
            case RELEASE:
                header.setText(R.string.list_release_to_refresh);
                break;
            default:
                setHeaderHeight(headerHeight);
                header.setText(R.string.list_refreshing);
                break;
        }
    }

    private void setHeaderHeight(int height) {
        // Negative heights become 0; HeaderView.onMeasure applies the value on the requested
        // layout.
        header.visibleHeight = Math.max(0, height);
        header.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts only if the header row is on screen at touch down.
                tracking = getFirstVisiblePosition() == 0;
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that began lower in the list starts tracking when it reaches the top,
                // measured from here so the header does not jump open.
                if (!tracking && getFirstVisiblePosition() == 0) {
                    tracking = true;
                    startY = ev.getY();
                }
                if (tracking && refreshListener != null && state != REFRESHING) {
                    // Half the finger travel: a 160 px drag gives 80, past a 75 px headerHeight,
                    // so RELEASE.
                    int pulled = (int) ((ev.getY() - startY) / 2);
                    if (pulled > 0) {
                        setHeaderHeight(pulled);
                        setState(pulled >= headerHeight ? RELEASE : PULL);
                        setSelection(0);
                        // Consumed so ListView does not also scroll the list.
                        return true;
                    } else if (state != DONE) {
                        setState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // Released past the threshold starts a refresh; released short of it closes the
                // header. Both consume the event so ListView does not receive it.
                if (state == RELEASE) {
                    setState(REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                    return true;
                } else if (state == PULL) {
                    setState(DONE);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
        scrollState = newState;
        // A scroll coming to rest with the footer on screen loads too.
        if (newState == SCROLL_STATE_IDLE && footerReached()) {
            load();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any position past the top collapses to 1, so the listener hears only crossings.
        int position = firstVisibleItem == 0 ? 0 : 1;
        if (toggleListener != null && position != lastToggle) {
            lastToggle = position;
            toggleListener.onToggle(position);
        }
        if (scrollState != SCROLL_STATE_IDLE && footerReached()) {
            load();
        }
    }

    /** The footer is on screen and there is at least one adapter row above it. */
    private boolean footerReached() {
        int count = getCount();
        // E.g. 12 adapter rows plus header and footer give count 14; the footer is reached once
        // the last visible position is 13.
        return count > getHeaderViewsCount() + getFooterViewsCount() && getLastVisiblePosition() >= count - 1;
    }

    /** The header row: laid out at full height, shown only as far as it has been pulled. */
    private class HeaderView extends TextView {
        /**
         * Row height reported to the list; 0 hides the header.
         */
        int visibleHeight;

        HeaderView(Context context) {
            super(context);
            // With bottom gravity, this padding keeps the text a third of headerHeight above the
            // row's lower edge.
            setPadding(0, 0, 0, headerHeight / 3);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures the text at full headerHeight, then reports visibleHeight as the row
            // height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), visibleHeight);
        }
    }
}
