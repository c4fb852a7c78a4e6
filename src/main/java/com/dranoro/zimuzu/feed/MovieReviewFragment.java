/*
 * Shows the movie_review news feed with pull-to-refresh and load-more paging, sending the same
 * newsList request as the guide feed with a different newstype. onCreateView binds the list and
 * MovieReviewAdapter, sends the first request, then attaches the click, refresh and load
 * listeners. The MovieReview* callbacks replace or extend newsList and move pageNumber.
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

// 电影评论
public class MovieReviewFragment extends BaseFragment {
    protected View rootView;
    CustomListView listView;
    MovieReviewAdapter adapter;
    JSONArray newsList = new JSONArray();
    /**
     * Static, so every MovieReviewFragment shares one page count; the first-page callback sets it
     * back to 1.
     */
    static int pageNumber = 1;
    private long lastRefreshTime = System.currentTimeMillis();
    /**
     * lastRefreshTime starts at construction and loadFirstPage does not move it, so the first
     * timed reload comes at least 300000 ms after the fragment is created.
     */
    private long refreshInterval = 300000; // milliseconds = 5 minutes

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.news_listview, container, false);
        this.bindViews(rootView);
        this.initData();
        this.bindListeners();
        return rootView;
    }

    protected void initData() {
        this.loadFirstPage();
    }

    protected void bindViews(final View rootView) {
        listView = (CustomListView) rootView.findViewById(R.id.listView);
        adapter = new MovieReviewAdapter(this);
        listView.setAdapter(adapter);
    }

    protected void bindListeners() {
        listView.setOnItemClickListener(new MovieReviewItemClickListener(this));
        listView.setOnRefreshListener(new MovieReviewRefreshListener(this));
        listView.setOnLoadListener(new MovieReviewLoadListener(this));
    }

    public void loadFirstPage() {
        listView.startRefresh();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "1");
        params.put("newstype", "movie_review");
        // Without an attached activity, no request is sent and the indicator started above is
        // closed at once.
        if (getActivity() == null) {
            listView.onRefreshComplete();
            return;
        }
        ApiClient.getInstance().getWithCommon(ApiPaths.newsList(), params, new MovieReviewFirstPageCallback(this), new MovieReviewFirstPageErrorCallback(this));
    }

    final void loadNextPage() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // Asks for the page after pageNumber, e.g. page=3 when pageNumber is 2.
        params.put("page", String.valueOf(pageNumber + 1));
        params.put("newstype", "movie_review");
        ApiClient.getInstance().getWithCommon(ApiPaths.newsList(), params, new MovieReviewAppendCallback(this), new MovieReviewAppendErrorCallback(this));
    }

    public void refreshIfStale() {
        // A null or empty list reloads on every call; a filled one reloads only after
        // refreshInterval has elapsed, and only that path updates lastRefreshTime.
        if (newsList != null && newsList.length() != 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastRefreshTime >= refreshInterval) {
                loadFirstPage();
                lastRefreshTime = currentTime;

            }
        } else {
            loadFirstPage();
        }
    }

}
