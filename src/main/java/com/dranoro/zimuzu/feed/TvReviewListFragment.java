/*
 * Shows TV review rows fetched page by page from ApiPaths.newsList() with newstype "tv_review", in
 * a list that supports pull-to-refresh and loading more at the end. onCreateView binds the list
 * view and TvReviewAdapter, starts the first-page load, then attaches the click, refresh and
 * load-more listeners; the last two call back into loadFirstPage and loadNextPage. The first-page
 * and append callbacks write items, notify the adapter and maintain the static currentPage.
 */
package com.dranoro.zimuzu.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.home.BaseFragment;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.LinkedHashMap;

import org.json.JSONArray;

public class TvReviewListFragment extends BaseFragment {

    /**
     * Static, so all TvReviewListFragment instances share it. TvReviewFirstPageCallback sets it to
     * 1, and TvReviewAppendCallback increments it after a non-empty page.
     */
    static int currentPage = 1;

    protected View rootView;
    CustomListView listView;
    TvReviewAdapter adapter;
    JSONArray items = new JSONArray();
    // —— 数据刷新管理 ——
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * A 300000 ms window used by refreshIfStale.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000; // 5分钟刷新间隔

    final void loadNextPage() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Example: after the first page, currentPage is 1, so this sends page "2". The newstype
        // value must match the one in loadFirstPage so that appended rows continue the same list.
        params.put("page", String.valueOf(currentPage + 1));
        params.put("newstype", "tv_review");
        ApiClient.getInstance().getWithCommon(
                ApiPaths.newsList(), params,
                new TvReviewAppendCallback(this),
                new TvReviewAppendErrorCallback(this));
    }

    protected void loadInitialData() {
        loadFirstPage();
    }

    protected void bindViews(View rootView) {
        listView = (CustomListView) rootView.findViewById(R.id.pullToRefreshList);
        adapter = new TvReviewAdapter(this);
        listView.setAdapter(adapter);
    }

    protected void bindListeners() {
        listView.setOnItemClickListener(new TvReviewItemClickListener(this));
        listView.setOnRefreshListener(new TvReviewRefreshListener(this));
        listView.setOnLoadListener(new TvReviewLoadMoreListener(this));
    }

    public void loadFirstPage() {
        // Started before the activity check, so the null branch has an indicator to close.
        listView.startRefresh();

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "1");
        params.put("newstype", "tv_review");
        // If the fragment is detached, skip the request and stop the indicator straight away.
        if (getActivity() == null) {
            listView.onRefreshComplete();
        } else {
            ApiClient.getInstance().getWithCommon(
                    ApiPaths.newsList(), params,
                    new TvReviewFirstPageCallback(this),
                    new TvReviewFirstPageErrorCallback(this));
        }
    }

    /**
     * 如果数据未加载过或超过刷新间隔，重新加载第一页
     */
    public void refreshIfStale() {
        // With no rows, reload at once without touching lastRefreshTime.
        if (items == null || items.length() == 0) {
            loadFirstPage();
            return;
        }
        long now = System.currentTimeMillis();
        // lastRefreshTime starts at construction, so a populated list is first reloaded here no
        // sooner than 5 minutes after creation. Pull-to-refresh reloads do not reset this timer.
        if (now - lastRefreshTime >= REFRESH_INTERVAL_MS) {
            loadFirstPage();
            lastRefreshTime = now;
        }
    }

    // life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.uianewslistview, container, false);
        // Must come before loadInitialData, because loadFirstPage calls listView.startRefresh and
        // needs listView assigned.
        bindViews(rootView);
        loadInitialData();
        bindListeners();

        return rootView;
    }
}
