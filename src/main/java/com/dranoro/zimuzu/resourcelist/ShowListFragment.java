/*
 * Shows a paged list of resources for a fixed channel and area, filtered by ResourceFragment's
 * static sortType and selectedType. onCreateView sets up the list and adapter, reads the cached
 * header config, requests page 1, then binds the click, refresh and load-more listeners. Each
 * request goes through ApiClient.getWithCommon with a pair of callbacks that write back into
 * dataArray, pageNumber and listView. Page 1 replaces dataArray and resets pageNumber; later pages
 * are appended and advance it.
 */
package com.dranoro.zimuzu.resourcelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.home.BaseFragment;
import com.dranoro.zimuzu.home.ResourceFragment;
import com.dranoro.zimuzu.view.CustomListView;
import com.dranoro.zimuzu.view.RatingBar;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowListFragment extends BaseFragment {
    CustomListView listView;
    protected View rootView;
    /**
     * Header picture URL from the cached config. When it is non-empty, ShowItemClickListener
     * treats one list position as the picture row.
     */
    String picUrl;
    String linkUrl;
    ShowListAdapter adapter;
    /**
     * Starts empty, is replaced by page 1 and grows with later pages. The callbacks in this
     * package write it directly.
     */
    JSONArray dataArray = new JSONArray();

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. It
     * holds the number of the last page loaded.
     */
    static int pageNumber = 1;

    /**
     * Sizes the poster to full width at a fixed 1020:216 ratio. On a 1080-pixel-wide screen the
     * height is 1080*216/1020 = 228 after integer division.
     */
    final HeaderHolder initHeaderHolder(View view) {
        HeaderHolder headerHolder = new HeaderHolder();
        headerHolder.posterView = (ImageView) view.findViewById(R.id.posterTv);
        int screenWidth = AppHelper.getScreenWidth(getActivity());
        int imageHeight = screenWidth * 216 / 1020;
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
        headerHolder.posterView.setLayoutParams(layout);
        return headerHolder;
    }

    /**
     * The view must come from a layout holding these ids; findViewById returns null for any id it
     * cannot find.
     */
    final ResourceHolder createItemHolder(View view) {
        ResourceHolder resourceHolder = new ResourceHolder();
        resourceHolder.titleView = (TextView) view.findViewById(R.id.resource_list_title);

        resourceHolder.originalNameView = (TextView) view.findViewById(R.id.resource_list_original_name);
        resourceHolder.statusView = (TextView) view.findViewById(R.id.resource_list_status);

        resourceHolder.typeView = (TextView) view.findViewById(R.id.resource_list_type);
        resourceHolder.areaView = (TextView) view.findViewById(R.id.resource_list_area);

        resourceHolder.categoryView = (TextView) view.findViewById(R.id.resource_list_category);
        resourceHolder.remarkView = (TextView) view.findViewById(R.id.resource_list_remark);

        resourceHolder.scoreView = (TextView) view.findViewById(R.id.resource_list_score);
        resourceHolder.topView = (TextView) view.findViewById(R.id.resource_list_top);

        resourceHolder.ratingBar = (RatingBar) view.findViewById(R.id.RateBar);

        resourceHolder.posterView = (ImageView) view.findViewById(R.id.resource_list_poster);
        return resourceHolder;
    }

    /**
     * Asks for the page after pageNumber with the same filters as loadFirstPage. Only
     * NextPageSuccessCallback advances pageNumber, and only when the page is non-empty, so a
     * failed or empty load retries the same page.
     */
    final void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "tv");
        params.put("area", "美国");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        // Keep this limit equal to the one in loadFirstPage so that page numbers line up.
        params.put("limit", "16");
        // String concatenation builds the number: pageNumber 3 gives page "4".
        params.put("page", "" + (pageNumber + 1));

        String url = ApiPaths.resourceList();
        ApiClient api = ApiClient.getInstance();
        api.getWithCommon(url, params, new NextPageSuccessCallback(this), new NextPageFailCallback(this));
    }

    /**
     * Reads pic and link from the cached resource_list config, with empty strings as fallbacks,
     * then starts the first-page request.
     */
    protected void loadHeaderInfo() {
        JSONObject cachedJson = BaseApplication.getConfig("resource_list");
        picUrl = AppHelper.getStringOrEmpty(cachedJson, "pic");
        linkUrl = AppHelper.getStringOrEmpty(cachedJson, "link");
        loadFirstPage();
    }

    /**
     * Must run before loadHeaderInfo and bindListeners, because both use listView.
     */
    protected void initListView(View view) {
        listView = (CustomListView) view.findViewById(R.id.listViewShow);

        adapter = new ShowListAdapter(this);
        listView.setAdapter(adapter);
    }

    protected void bindListeners() {
        listView.setOnItemClickListener(new ShowItemClickListener(this));
        listView.setOnRefreshListener(new ShowRefreshListener(this));
        listView.setOnLoadListener(new ShowLoadListener(this));
    }

    public void loadFirstPage() {
        // Shows the refresh state up front; FirstPageSuccessCallback or FirstPageFailCallback ends
        // it.
        listView.startRefresh();

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "tv");
        params.put("area", "美国");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        params.put("page", "1");

        String url = ApiPaths.resourceList();
        ApiClient api = ApiClient.getInstance();
        api.getWithCommon(url, params, new FirstPageSuccessCallback(this), new FirstPageFailCallback(this));
    }

    /**
     * Reloads only when nothing is shown yet. A list that already has rows is left as it is.
     */
    public void refresh() {
        if (dataArray == null || dataArray.length() == 0) {
            loadFirstPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.resource_tv, container, false);

        // Order matters here: listView must exist before loadHeaderInfo reaches loadFirstPage,
        // which calls listView.startRefresh.
        initListView(rootView);
        loadHeaderInfo();
        bindListeners();

        return rootView;
    }

}
