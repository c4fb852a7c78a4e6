/*
 * Runs searches for a typed keyword, paging through the results. The keyword, page, results and
 * flags are fields shared with the callback, listener and poll-task objects that receive this
 * activity. Pressing the search button only stores the trimmed keyword and clears searchDone; the
 * request itself is sent later, off the Handler. onCreate schedules the first poll, and onDestroy
 * cancels whatever is still pending.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.view.CustomListView;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * Search screen, started with the extra kind ("resource" or "subtitle"). The search button hands
 * the keyword to SearchPollTask, which runs the search on its next tick; the list loads more pages
 * at its footer, and a row opens its item (SearchItemClickListener).
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The list's load-more footer as the callbacks see it: hide() ends the load.
     */
    final class LoadingView {
        /**
         * Ending the load puts the list footer back out of its loading state.
         */
        void hide() {
            listView.onLoadComplete();
        }
    }

    /**
     * Holds the "kind" extra as passed, so it is null when the extra is missing.
     */
    String kind;
    /** 0 resource, 1 subtitle, any other value news. */
    int searchType;
    /**
     * Starts empty, so nothing is listed before the first reply arrives.
     */
    JSONArray results = new JSONArray();
    int page = 1;
    String keyword = "";
    Handler handler = new Handler();
    /**
     * Milliseconds before the first poll task runs, as postDelayed takes it.
     */
    long pollDelay = 300;
    boolean requesting = false;
    /**
     * Starts true, so no search is pending until the search button clears it.
     */
    boolean searchDone = true;
    LoadingView loadingView = new LoadingView();
    SearchResultAdapter adapter;

    CustomListView listView;
    EditText searchInput;
    View emptyView;

    /**
     * The LinkedHashMap keeps the keys in the order keyword, type, page. A null kind is put in as
     * a null type.
     */
    private LinkedHashMap searchParams(int pageNumber) {
        LinkedHashMap params = new LinkedHashMap();
        params.put("keyword", keyword);
        params.put("type", kind);
        params.put("page", String.valueOf(pageNumber));
        return params;
    }

    /** First page for the keyword; SearchSuccessCallback replaces the results. */
    void fetchSearchResults() {
        ApiClient.getInstance().getWithCommon(ApiPaths.search(), searchParams(1),
                new SearchSuccessCallback(this), new SearchErrorCallback(this));
    }

    /**
     * Hides the soft keyboard belonging to the search field before asking for page one.
     */
    void searchWithKeyword() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        fetchSearchResults();
    }

    void loadMore() {
        // Does not change page itself. For example, with page at 3 this asks for page 4, and a
        // second call made before page changes asks for 4 again.
        ApiClient.getInstance().getWithCommon(ApiPaths.search(), searchParams(page + 1),
                new SearchResultCallback(this), new SearchNetworkErrorCallback(this));
    }

    void showResults() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    void showEmpty() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_button:
                // Surrounding spaces are dropped, so "  lost " is stored as "lost".
                keyword = searchInput.getText().toString().trim();
                // Only marks a search as pending; no request is sent from here.
                searchDone = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        kind = getIntent().getStringExtra("kind");
        if ("resource".equals(kind)) {
            searchType = 0;
        } else if ("subtitle".equals(kind)) {
            searchType = 1;
        } else {
            // Any kind other than the two known values, including a missing one, ends up here as
            // 2.
            searchType = 2;
        }

        searchInput = (EditText) findViewById(R.id.search_input);
        emptyView = findViewById(R.id.search_result_empty);
        listView = (CustomListView) findViewById(R.id.search_result_list);
        adapter = new SearchResultAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setOnLoadListener(new SearchLoadMoreListener(this));
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(this);

        // The first poll tick comes 300 ms after the screen is created.
        handler.postDelayed(new SearchPollTask(this), pollDelay);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending task and message, so no poll runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
