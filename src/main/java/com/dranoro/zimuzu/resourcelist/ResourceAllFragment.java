/*
 * Shows the full resource list in a pull-to-refresh list with paging, sending blank channel and
 * area values. onCreateView inflates the layout, builds the list and its adapter, reads the banner
 * settings and starts loading page 1, then attaches the click, refresh and load-more listeners.
 * Each request takes sort and category from ResourceFragment's static fields and asks for 16 items
 * per page. Responses go to callback objects that receive this fragment. The holder factories size
 * and wire the banner and resource rows.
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
 * 资源部分：全部fragment
 */
public class ResourceAllFragment extends BaseFragment {

    protected View rootView;
    CustomListView listView;
    RankedListAdapter adapter;
    /**
     * Starts empty rather than null, so refresh can call length() before the first response
     * arrives.
     */
    JSONArray resourceList = new JSONArray();
    /**
     * Banner image URL and its link, both filled from the resource_list config in loadConfig.
     */
    String picUrl;
    String link;

    /**
     * Static, so every instance of this fragment shares it for as long as the process lives.
     */
    static int currentPage = 1;

    /**
     * 创建ListView的广告图ItemView
     */
    final RankedBannerHolder createImageHolder(View convertView) {
        RankedBannerHolder holder = new RankedBannerHolder();
        holder.posterView = (ImageView) convertView.findViewById(R.id.resource_activity_poster);
        int width = AppHelper.getScreenWidth(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, width * 216 / 1020);
        holder.posterView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * 创建item的控件缓存
     */
    final RankedItemHolder createViewHolder(View convertView) {
        // Collects each view of a resource row into one holder object, looked up once per inflated
        // row.
        RankedItemHolder holder = new RankedItemHolder();
        holder.title = (TextView) convertView.findViewById(R.id.movie_item_title);
        holder.originalName = (TextView) convertView.findViewById(R.id.movie_item_original_name);
        holder.playStatus = (TextView) convertView.findViewById(R.id.movie_item_play_status);
        holder.channelType = (TextView) convertView.findViewById(R.id.movie_item_channel_type);
        holder.area = (TextView) convertView.findViewById(R.id.movie_item_area);
        holder.category = (TextView) convertView.findViewById(R.id.movie_item_category);
        holder.remark = (TextView) convertView.findViewById(R.id.movie_item_remark);
        holder.score = (TextView) convertView.findViewById(R.id.movie_item_score);
        holder.rank = (TextView) convertView.findViewById(R.id.movie_item_rank);
        holder.rating = (RatingBar) convertView.findViewById(R.id.movie_item_rating_bar);
        holder.poster = (ImageView) convertView.findViewById(R.id.movie_item_poster);
        return holder;
    }

    /**
     * 加载下一页资源
     */
    final void loadNextPage() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "");
        params.put("area", "");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        // Asks for the page after currentPage, e.g. currentPage 3 sends page 4; this method does
        // not change currentPage itself.
        params.put("page", (currentPage + 1) + "");
        // A failed next page goes to its own callback, separate from the one used for first-page
        // failures.
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params,
                new FragmentNextPageCallback(this), new FragmentLoadFailCallback(this));
    }

    /**
     * 加载设置
     */
    protected void loadConfig() {
        JSONObject config = BaseApplication.getConfig("resource_list");
        picUrl = AppHelper.getStringOrEmpty(config, "pic");
        link = AppHelper.getStringOrEmpty(config, "link");
        // Must run after initListView, because loadFirstPage calls startRefresh on listView;
        // onCreateView keeps that order.
        loadFirstPage();
    }

    /**
     * 初始化ListView
     */
    protected void initListView(View rootView) {
        listView = (CustomListView) rootView.findViewById(R.id.custom_list_view);
        adapter = new RankedListAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 绑定一些监听器
     */
    protected void bindListeners() {
        listView.setOnItemClickListener(new ResourceItemClickListener(this));
        listView.setOnRefreshListener(new FragmentRefreshListener(this));
        listView.setOnLoadListener(new FragmentLoadListener(this));
    }

    /**
     * 加载第1页资源
     */
    public void loadFirstPage() {
        // Puts the list into its refreshing state before the request; ending that state is left to
        // the callbacks.
        listView.startRefresh();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "");
        params.put("area", "");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        params.put("page", "1");
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params,
                new FragmentFirstPageCallback(this), new FragmentFailCallback(this));
    }

    public void refresh() {
        // Reloads only when nothing is loaded yet, so an already filled list is left as it is.
        if (resourceList == null || resourceList.length() == 0) loadFirstPage();
    }

    //---------------------------
    // 生命周期
    //---------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_listview, container, false);
        initListView(rootView);
        // Config and the first request come before the listeners are bound, so the listeners are
        // not attached yet when loading starts.
        loadConfig();
        bindListeners();
        return rootView;
    }
}
