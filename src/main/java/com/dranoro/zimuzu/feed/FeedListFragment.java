/*
 * Shows a pull-to-refresh list that can also load more rows, fetched page by page from
 * ApiPaths.newsList() with only a page parameter and no newstype. onCreateView binds the list view
 * to a FeedListAdapter and starts the first-page request. It then attaches FeedItemClickListener,
 * FeedRefreshListener and FeedLoadListener, each built with this fragment. Requests go through
 * ApiClient, with callback objects that receive this fragment. The page counter is static, so
 * every instance of this class shares it.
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

/**
 * Paged list fed by ApiPaths.newsList() with no newstype parameter. items holds every loaded
 * row in display order.
 */
public class FeedListFragment extends BaseFragment {

    /**
     * loadNextPage asks for currentPage + 1, so with 3 here it sends page "4". Being static, the
     * value outlives any single fragment instance.
     */
    static int currentPage = 1;

    protected View rootView;
    CustomListView listView;
    FeedListAdapter adapter;
    JSONArray items = new JSONArray();
    // —— 数据刷新管理 ——
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * Equals 300000 ms, compared against the time elapsed since lastRefreshTime in refreshIfStale.
     */
    private static final long REFRESH_INTERVAL_MS = 5 * 60 * 1000; // 5分钟刷新间隔

    final void loadNextPage() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", String.valueOf(currentPage + 1));
        ApiClient.getInstance().getWithCommon(
                ApiPaths.newsList(), params,
                new NextPageCallback(this),
                new NextPageErrorCallback(this));
    }

    protected void loadInitialData() {
        loadFirstPage();
    }

    protected void bindViews(View rootView) {
        listView = (CustomListView) rootView.findViewById(R.id.pullToRefreshList);
        adapter = new FeedListAdapter(this);
        listView.setAdapter(adapter);
    }

    protected void bindListeners() {
        listView.setOnItemClickListener(new FeedItemClickListener(this));

        listView.setOnRefreshListener(new FeedRefreshListener(this));

        listView.setOnLoadListener(new FeedLoadListener(this));
    }

    public void loadFirstPage() {
        // The indicator starts before the activity check so that the null-activity branch below
        // has an indicator to close.
        listView.startRefresh();

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "1");
        // With no attached activity no request is sent, and the indicator is stopped at once
        // instead of spinning.
        if (getActivity() == null) {
            listView.onRefreshComplete();
        } else {
            ApiClient.getInstance().getWithCommon(
                    ApiPaths.newsList(), params,
                    new FirstPageCallback(this),
                    new FirstPageErrorCallback(this));
        }
    }

    /**
     * 如果数据未加载过或超过刷新间隔，重新加载第一页
     */
    public void refreshIfStale() {
        // Nothing loaded yet: reload right away, without reading or updating lastRefreshTime.
        if (items == null || items.length() == 0) {
            loadFirstPage();
            return;
        }
        long now = System.currentTimeMillis();
        // Example: lastRefreshTime is set when the fragment is created. A call 4 minutes later
        // does nothing, while one at 5 minutes or more reloads and restarts the interval from now.
        // Pull-to-refresh calls loadFirstPage directly and does not move this timestamp.
        if (now - lastRefreshTime >= REFRESH_INTERVAL_MS) {
            loadFirstPage();
            lastRefreshTime = now;
        }
    }

    // life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.uianewslistview, container, false);
        // bindViews has to run before loadInitialData, because loadFirstPage calls
        // listView.startRefresh, which needs listView assigned.
        bindViews(rootView);
        loadInitialData();
        bindListeners();

        return rootView;
    }
}
