/*
 * Shows the movie resource list, with an optional banner row, and pages it from the resource-list
 * API. onCreateView inflates the layout, builds the list and its ResourceAdapter, reads the banner
 * settings and starts the first-page request, then attaches the tap, pull-to-refresh and load-more
 * listeners. Responses go to the first-page and next-page callback objects, which are each given
 * this fragment. pageNumber is static, so every instance of this fragment shares it.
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

public class MovieListFragment extends BaseFragment {

    ResourceAdapter adapter;
    CustomListView listView;

    JSONArray resourceList = new JSONArray();
    /**
     * The last page loaded; loadMore asks for the page after it. Because it is static, all
     * instances of this fragment share one counter.
     */
    static int pageNumber = 1;

    /**
     * A non-empty value switches MovieItemClickListener to its banner-aware position mapping.
     */
    String picUrl;
    String linkUrl;

    protected View rootView;

    final PosterHolder createHeaderHolder(View view) {
        PosterHolder imageHolder = new PosterHolder();
        imageHolder.poster = (ImageView)view.findViewById(R.id.headerImage);

        // Set view height
        int screenWidth = AppHelper.getScreenWidth(getActivity());
        // Keeps the banner at a 1020:216 width-to-height ratio using integer division, e.g. a
        // 1080-pixel-wide screen gives 1080 * 216 / 1020 = 228.
        int imageHeight = screenWidth * 216 / 1020;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, imageHeight
        );

        imageHolder.poster.setLayoutParams(params);

        return imageHolder;
    }

    final ResourceViewHolder createItemHolder(View view) {
        ResourceViewHolder holder = new ResourceViewHolder();
        holder.cnName = (TextView)view.findViewById(R.id.playName);
        holder.enName = (TextView)view.findViewById(R.id.enName);
        holder.playStatus = (TextView)view.findViewById(R.id.playStatus);
        holder.channelType = (TextView)view.findViewById(R.id.channel);
        holder.area = (TextView)view.findViewById(R.id.area);
        holder.category = (TextView)view.findViewById(R.id.category);
        holder.remark = (TextView)view.findViewById(R.id.remark);
        holder.score = (TextView)view.findViewById(R.id.score);
        holder.rank = (TextView)view.findViewById(R.id.rank);
        holder.ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
        holder.poster = (ImageView)view.findViewById(R.id.posterImage);
        return holder;
    }

    /**
     * Requests the page after pageNumber with the same filters as loadFirstPage; the next-page
     * callback objects handle the reply.
     */
    final void loadMore() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "movie");
        params.put("area", "");
        // Sort and category are read from static fields of ResourceFragment, so a change there
        // applies to the next request.
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        params.put("page", "" + (pageNumber + 1));

        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params, new MovieNextPageCallback(this), new MovieNextPageErrorCallback(this));
    }

    /**
     * Reads the banner pic and link from the resource_list config entry, then starts the
     * first-page load.
     */
    protected void readConfig() {
        JSONObject object = BaseApplication.getConfig("resource_list");

        picUrl = AppHelper.getStringOrEmpty(object, "pic");
        linkUrl = AppHelper.getStringOrEmpty(object, "link");

        loadFirstPage();
    }

    protected void initList(View view) {
        listView = (CustomListView)view.findViewById(R.id.listView);
        adapter = new ResourceAdapter(this);
        listView.setAdapter(adapter);
    }

    protected void setListeners() {
        listView.setOnItemClickListener(new MovieItemClickListener(this));
        listView.setOnRefreshListener(new MovieRefreshListener(this));
        listView.setOnLoadListener(new MovieLoadListener(this));
    }

    /**
     * Reloads only when nothing has been loaded yet; a non-empty list is kept as it is.
     */
    public void refresh() {
        if (resourceList == null || resourceList.length() == 0) {
            this.loadFirstPage();
        }
    }

    /**
     * Always requests page 1 with 16 entries, and shows the refresh indicator first.
     */
    public void loadFirstPage() {
        listView.startRefresh();

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", "movie");
        params.put("area", "");
        params.put("sort", ResourceFragment.sortType);
        params.put("category", ResourceFragment.selectedType);
        params.put("limit", "16");
        params.put("page", "1");

        ApiClient.getInstance().getWithCommon(ApiPaths.resourceList(), params, new MovieFirstPageCallback(this),
                new MovieFirstPageErrorCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all, container, false);
        // initList has to come first, because readConfig calls loadFirstPage, which calls
        // listView.startRefresh.
        initList(rootView);
        readConfig();
        setListeners();
        return rootView;
    }
}
