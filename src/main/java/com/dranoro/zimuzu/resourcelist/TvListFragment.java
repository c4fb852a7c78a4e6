/*
 * Runs the TV list screen: onCreateView builds the list and TvListAdapter, reads the banner
 * settings and loads page 1, then attaches the tap, pull-to-refresh and load-more listeners. The
 * first page goes to TvDataCallback, which replaces resourceList and resets pageNumber to 1. Later
 * pages go to TvPageCallback, which appends and increments pageNumber. The adapter and these
 * callbacks read and write this fragment's fields directly, and pageNumber is static, so instances
 * of this fragment share it.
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

public class TvListFragment extends BaseFragment {

    TvListAdapter adapter;
    CustomListView listView;

    /**
     * Starts empty, so getItem and getItemViewType can read its length before the first response
     * arrives.
     */
    JSONArray resourceList = new JSONArray();
    static int pageNumber = 1;

    /**
     * A non-empty value turns on the adapter's banner row.
     */
    String picUrl;
    String linkUrl;

    protected View rootView;

    final TvBannerHolder createHeaderHolder(View view) {
        TvBannerHolder holder = new TvBannerHolder();
        holder.banner = (ImageView)view.findViewById(R.id.headerImage);

        // Set view height
        int screenWidth = AppHelper.getScreenWidth(getActivity());
        // The banner height keeps a 216:1020 height-to-width ratio, truncated, e.g. width 720
        // gives 720 * 216 / 1020 = 152.
        int imageHeight = screenWidth * 216 / 1020;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, imageHeight
        );

        holder.banner.setLayoutParams(params);

        return holder;
    }

    final TvItemHolder createItemHolder(View view) {
        TvItemHolder holder = new TvItemHolder();
        holder.title = (TextView)view.findViewById(R.id.playName);
        holder.originalName = (TextView)view.findViewById(R.id.enName);
        holder.playStatus = (TextView)view.findViewById(R.id.playStatus);
        holder.channelType = (TextView)view.findViewById(R.id.channel);
        holder.area = (TextView)view.findViewById(R.id.area);
        holder.category = (TextView)view.findViewById(R.id.category);
        holder.remark = (TextView)view.findViewById(R.id.remark);
        holder.score = (TextView)view.findViewById(R.id.score);
        holder.rank = (TextView)view.findViewById(R.id.rank);
        holder.rating = (RatingBar)view.findViewById(R.id.ratingBar);
        holder.poster = (ImageView)view.findViewById(R.id.posterImage);
        return holder;
    }

    /**
     * Asks for the page after pageNumber. TvPageCallback advances pageNumber only after a
     * non-empty page arrives, so a failed or empty load asks for the same page next time.
     */
    final void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "tv");
        // The filters match loadFirstPage, so appended pages continue the same query. Channel and
        // area are fixed here, while sort and category come from ResourceFragment's static fields.
        params.put("area", "日本");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        params.put("page", "" + (pageNumber + 1));

        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params, new TvPageCallback(this), new TvPageErrorCallback(this));
    }

    /**
     * Reads the banner pic and link from the resource_list config entry and then starts the first
     * load, so listView must already exist.
     */
    protected void readConfig() {
        JSONObject object = BaseApplication.getConfig("resource_list");

        picUrl = AppHelper.getStringOrEmpty(object, "pic");
        linkUrl = AppHelper.getStringOrEmpty(object, "link");

        loadFirstPage();
    }

    protected void initList(View view) {
        listView = (CustomListView)view.findViewById(R.id.listView);
        adapter = new TvListAdapter(this);
        listView.setAdapter(adapter);
    }

    protected void setListeners() {
        listView.setOnItemClickListener(new TvListItemClickListener(this));
        listView.setOnRefreshListener(new TvListRefreshListener(this));
        listView.setOnLoadListener(new TvListLoadListener(this));
    }

    /**
     * Fetches page 1 only when the list is null or empty; otherwise the loaded data stays as it
     * is.
     */
    public void refresh() {
        if (resourceList == null || resourceList.length() == 0) {
            this.loadFirstPage();
        }
    }

    public void loadFirstPage() {
        // Shows the refresh indicator. TvDataCallback or TvListErrorCallback ends it.
        listView.startRefresh();

        // Page 1 with 16 entries, the same page size loadMore uses.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "tv");
        params.put("area", "日本");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        params.put("page", "1");

        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params, new TvDataCallback(this),
                new TvListErrorCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all, container, false);
        // initList runs before readConfig because readConfig's loadFirstPage calls
        // listView.startRefresh.
        initList(rootView);
        readConfig();
        setListeners();

        return rootView;
    }
}
