/*
 * Shows the signed-in user's favorites as a paged list, ten items per request, with pull to
 * refresh, load more and removal. onCreateView records the user id, binds views and listeners,
 * reads the "fav" config and requests page 1. loadNextPage and removeFavorite send later requests
 * with the user's uid and token, and each reply goes to a callback that holds this fragment.
 * onHiddenChanged reloads when the fragment is shown again for a different uid.
 */
package com.dranoro.zimuzu.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

public class ResourceListFragment extends BaseFragment implements View.OnClickListener {
	CustomListView listView;
	TextView titleText;
	LinearLayout loadingLayout;
	ItemAdapter listAdapter;
	/**
	 * Starts as an empty array rather than null.
	 */
	JSONArray resourceList = new JSONArray();
	/**
	 * Last page requested so far; loadNextPage asks for the page after it.
	 */
	int page = 1;
	boolean titleBarHidden = false;

	String favPic;
	String favLink;
	String favCount;
    /**
     * Taken from the singleton when the fragment is constructed and re-read in onHiddenChanged.
     */
    UserInfo user = UserInfo.getInstance();
	/**
	 * The uid seen at view creation or at the last reload, compared on each show to detect a
	 * change.
	 */
	private String userId;

	public ResourceListFragment() {
	}

	/**
	 * Sends the item id to the unfollow endpoint with the user's uid and token; failures are
	 * ignored by UnfavoriteNoOpCallback.
	 */
	void removeFavorite(String id) {
		// Insertion-ordered map, so the parameters keep the order in which they are put.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("uid", user.uid);
		params.put("token", user.token);
		params.put("id", id);
		String url = ApiPaths.favUnfollow();
		ApiClient client = ApiClient.getInstance();
		client.postWithCommon(url, params, new ActionResultCallback(this), new UnfavoriteNoOpCallback(this));
	}

	final void loadNextPage() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("ft", "");
		params.put("limit", "10");// 分页条数
		// Evaluated left to right as int addition first: page 1 gives 1 + 1 = 2, then the string
		// "2"; page itself is not changed here.
		params.put("page", page + 1 + "");
		params.put("uid", user.uid);
		params.put("token", user.token);
		String url = ApiPaths.favList();
		ApiClient client = ApiClient.getInstance();
		client.getWithCommon(url, params, new LoadMoreCallback(this), new FavoriteLoadMoreErrorCallback(this));
	}

	/**
	 * Needs listView to be set, so it must run after initViews, as onCreateView does.
	 */
	public void setListeners() {
        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		listView.setOnLoadListener(new FavoriteLoadMoreListener(this));
		listView.setOnRefreshListener(new FavoriteRefreshListener(this));
		listView.setOnScrollPositionListener(new AlphaToggleListener(this));
	}

	public void initViews(View view) {
        listView = (CustomListView) view.findViewById(R.id.list_view);
        listAdapter = new ItemAdapter(this);
        listView.setAdapter(listAdapter);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        titleText = (TextView) view.findViewById(R.id.title_text);
        // The title shows the user's name; onHiddenChanged updates it when the uid changes.
        titleText.setText(user.name);
    }

	public void loadFavoriteInfo() {

		// Stores the config's pic and link in favPic and favLink, then starts the first page load.
		JSONObject jsonFavorite = BaseApplication.getConfig("fav");
		favPic = AppHelper.getStringOrEmpty(jsonFavorite, "pic");
		favLink = AppHelper.getStringOrEmpty(jsonFavorite, "link");
		loadFirstPage();
	}

	public void loadFirstPage() {
		// A fresh singleton lookup in a local, separate from the user field, so the request
		// carries the current uid and token.
		final UserInfo user = UserInfo.getInstance();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("ft", "");
		params.put("limit", "10");// 分页条数
		// Always page 1, unlike loadNextPage, which builds the page number from the field.
		params.put("page", "1");
		params.put("uid", user.uid);
		params.put("token", user.token);
		String url = ApiPaths.favList();
		ApiClient client = ApiClient.getInstance();
		// The dialog is shown before sending; onPause and onHiddenChanged dismiss it when the
		// fragment leaves view.
		LoadingDialogUtils.show(getActivity(), "数据加载中", true);
		client.getWithCommon(url, params, new FavoriteListCallback(this), new NetworkErrorCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View view = layoutInflater.inflate(R.layout.fragment_resource_list, viewGroup, false);
        // Remembers the uid used for this load so onHiddenChanged can tell when it changes.
        userId = user.uid;
		initViews(view);
		setListeners();
		// Loading comes last, after the list and its listeners exist.
		loadFavoriteInfo();
		return view;
	}

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-reads the singleton on each show. If the uid differs from the last one loaded, it
            // stores the new uid, updates the title and reloads page 1; otherwise the list is left
            // as it is.
            user = UserInfo.getInstance();
            if (!userId.equals(user.uid)) {
                userId = user.uid;
                titleText.setText(user.name);
                loadFirstPage();
            }
        } else {
            // Hiding the fragment dismisses any loading dialog still showing.
            LoadingDialogUtils.dismiss(getActivity());
        }
    }

	@Override
	public void onPause() {
		// The dialog is dismissed before the framework pause runs.
		LoadingDialogUtils.dismiss(getActivity());
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
