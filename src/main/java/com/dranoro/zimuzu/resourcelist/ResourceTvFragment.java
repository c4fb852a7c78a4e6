/*
 * Shows TV resources in a pull-to-refresh list that loads 16 items per page. onCreateView inflates
 * the layout, attaches a ResourceTvAdapter, reads the banner URL and link, starts the page-1
 * request, and then binds the item click, refresh and load-more listeners. Both page requests send
 * channel tv and area other, with sort and category read from ResourceFragment's static fields.
 * TvFirstPageCallback replaces resourceList and resets currentPage. TvNextPageCallback appends to
 * it and advances currentPage.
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
import com.dranoro.zimuzu.home.BaseFragment;
import com.dranoro.zimuzu.home.ResourceFragment;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.view.CustomListView;
import com.dranoro.zimuzu.view.RatingBar;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源部分：电视剧
 */
public class ResourceTvFragment extends BaseFragment {

    // 根View
    protected View rootView;
    CustomListView listView;
    ResourceTvAdapter adapter;
    /**
     * Non-null from the start, so refresh and the click listener can call length() before any
     * response.
     */
    JSONArray resourceList = new JSONArray();
    /**
     * Banner image URL; the adapter and ResourceTvItemClickListener both branch on whether it is
     * empty.
     */
    String picUrl;
    String link;

    /**
     * Static, so all ResourceTvFragment instances share one page counter, set by the page
     * callbacks.
     */
    static int currentPage = 1;

    /**
     * 创建ListView的广告图ItemView
     */
    final TvPosterHolder createImageHolder(View convertView) {
        TvPosterHolder holder = new TvPosterHolder();
        holder.poster = (ImageView) convertView.findViewById(R.id.resource_activity_poster);
        int width = AppHelper.getScreenWidth(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, width * 216 / 1020);
        holder.poster.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * 创建item的控件缓存
     */
    final ResourceTvItemHolder createViewHolder(View convertView) {
        // Gathers each view of a TV resource row into one holder, found once per inflated row.
        ResourceTvItemHolder holder = new ResourceTvItemHolder();
        holder.titleView = (TextView) convertView.findViewById(R.id.movie_item_title);
        holder.originalNameView = (TextView) convertView.findViewById(R.id.movie_item_original_name);
        holder.statusView = (TextView) convertView.findViewById(R.id.movie_item_play_status);
        holder.typeView = (TextView) convertView.findViewById(R.id.movie_item_channel_type);
        holder.areaView = (TextView) convertView.findViewById(R.id.movie_item_area);
        holder.categoryView = (TextView) convertView.findViewById(R.id.movie_item_category);
        holder.remarkView = (TextView) convertView.findViewById(R.id.movie_item_remark);
        holder.scoreView = (TextView) convertView.findViewById(R.id.movie_item_score);
        holder.topView = (TextView) convertView.findViewById(R.id.movie_item_rank);
        holder.ratingBar = (RatingBar) convertView.findViewById(R.id.movie_item_rating_bar);
        holder.posterView = (ImageView) convertView.findViewById(R.id.movie_item_poster);
        return holder;
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "tv");
        params.put("area", "other");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        // Requests currentPage + 1, e.g. "2" after the first page; only TvNextPageCallback moves
        // the counter.
        params.put("page", (currentPage + 1) + "");
        // Failures here go to TvNextPageErrorCallback, not TvErrorCallback, which handles only
        // first-page failures.
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params,
                new TvNextPageCallback(this), new TvNextPageErrorCallback(this));
    }

    /**
     * 加载Config
     */
    protected void loadConfig() {
        JSONObject config = BaseApplication.getConfig("resource_list");
        picUrl = AppHelper.getStringOrEmpty(config, "pic");
        link = AppHelper.getStringOrEmpty(config, "link");
        // Calls loadFirstPage, which uses listView, so initListView has to run first.
        loadFirstPage();
    }

    /**
     * 初始化ListView
     */
    protected void initListView(View rootView) {
        listView = (CustomListView) rootView.findViewById(R.id.custom_list_view);
        adapter = new ResourceTvAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 绑定各个控件的监听
     */
    protected void bindListeners() {
        listView.setOnItemClickListener(new ResourceTvItemClickListener(this));
        listView.setOnRefreshListener(new TvRefreshListener(this));
        // Refresh reloads page 1, while load-more fetches the next page.
        listView.setOnLoadListener(new TvLoadListener(this));
    }

    /**
     * 加载第1页
     */
    public void loadFirstPage() {
        // Starts the refreshing state before the request; TvFirstPageCallback or TvErrorCallback
        // ends it.
        listView.startRefresh();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "tv");
        params.put("area", "other");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        // Page 1 is always requested here, whatever currentPage holds.
        params.put("page", "1");
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params,
                new TvFirstPageCallback(this), new TvErrorCallback(this));
    }

    public void refresh() {
        // Loads only when the list is empty, so a filled list is not fetched again.
        if (resourceList == null || resourceList.length() == 0) loadFirstPage();
    }

    //---------------------------
    // 生命周期回调
    //---------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_listview, container, false);
        initListView(rootView);
        // Runs after initListView so that loadFirstPage finds listView already set.
        loadConfig();
        bindListeners();
        return rootView;
    }
}
