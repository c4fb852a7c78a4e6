/*
 * Drives the home tab: four JSON arrays (banners, top items, recent social posts, features) are
 * read by FocusHomeAdapter and by the bind and fill methods here, which turn them into a banner
 * pager, a ranked strip and one mixed list of feature and social rows. Because several row kinds
 * share one list, the bind methods map a list position back to an array index by subtracting the
 * rows that come before it. Data reloads either through the visible pull-to-refresh path
 * (refreshData) or silently at most once an hour when the tab is shown again (loadHomeData), and
 * both call the focusIndex endpoint. The banner auto-scroll timer is cancelled and restarted
 * around pause, resume and hide, and a full-screen popup ad built from cached config can appear
 * shortly after the view is created.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.LinePageIndicator;
import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.activity.SearchActivity;
import com.dranoro.zimuzu.activity.NewsActivity;
import com.dranoro.zimuzu.activity.UserSignActivity;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.view.CustomListView;
import com.dranoro.zimuzu.view.TopCropImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
	private LinePageIndicator pageIndicator;

	private LinearLayout popupView;

	private ImageView popupImage;

	PopupWindow popupWindow;

	PopupCountdownTimer countDownTimer;

	AutoScrollTimer bannerTimer;

	View rootView;
	ViewPager viewPager;

	TextView titleText;
	private TextView closeButton;

	CustomListView listView;

	FocusHomeAdapter adapter;

	/**
	 * Starts as an empty array so every length() check below works before the first response; a
	 * non-empty bannerList is what allows the banner timer to run.
	 */
	JSONArray bannerList = new JSONArray();
	JSONArray topList = new JSONArray();

	/**
	 * recentList backs the social rows and featureList the feature rows; an empty featureList or
	 * bannerList makes onHiddenChanged do a full visible refresh.
	 */
	JSONArray recentList = new JSONArray();
	JSONArray featureList = new JSONArray();

	int displayCount = 7;

	int bannerIndex = 0;
	/**
	 * lastTime is set when the fragment is constructed and only moves when onHiddenChanged does a
	 * silent reload.
	 */
	private long lastTime = System.currentTimeMillis();
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, one hour; with data present, a tab shown 30 minutes after
	 * lastTime does not reload, one shown 61 minutes after does.
	 */
	private long interval = 1000 * 60 * 60;

	Handler handler = new Handler();
	/**
	 * Posted from onCreateView with a 100 ms delay.
	 */
	Runnable task = new OncePerRunRunnable(this);


	/**
	 * Binds one row of the feature list. Row 0 of the list is taken by the header, so position 1
	 * reads featureList index 0.
	 */
	void bindFeatureItem(FeatureHolder resourceHolder, int position) {
		JSONObject res = AppHelper.getJsonObjectAt(featureList, position - 1);
		String photoUrl = AppHelper.getStringOrEmpty(res, "poster_a");
		if (photoUrl != null && !photoUrl.equals("")) {
			AppHelper.displayImage(resourceHolder.image, photoUrl);
		}
		resourceHolder.titleView.setText(AppHelper.getStringOrEmpty(res,
				"title"));
		resourceHolder.subtitleView.setText(AppHelper.getStringOrEmpty(res,
				"content"));
		resourceHolder.viewsView.setText(AppHelper
				.getStringOrEmpty(res, "views"));
		String timeMessage = AppHelper.getStringOrEmpty(res, "dateline");
		resourceHolder.dateView.setText(AppHelper
				.formatRelativeTime(timeMessage));
		resourceHolder.view.setOnClickListener(new OpenNewsClickListener(this,
				res));
	}

	void bindSocialItem(SocialHolder article, int position) {
		// social rows come after the header rows and the latest list rows
		int socialPosition = position - 3 - featureList.length()+1;
		JSONObject item = AppHelper.getJsonObjectAt(recentList, socialPosition);
		AppHelper.displayImageSimple(article.avatarView,
				AppHelper.getStringOrEmpty(item, "avatar"));
		AppHelper.displayImage(article.posterView,
				AppHelper.getStringOrEmpty(item, "poster_b"));
		article.titleView.setText(AppHelper
				.getStringOrEmpty(item, "nickname"));
		article.groupNameView.setText(AppHelper.getStringOrEmpty(item, "group_name"));
		article.subtitleView.setText(AppHelper.getStringOrEmpty(item, "cnname"));
		article.commentView.setText(AppHelper.getStringOrEmpty(item, "content"));
		String kind = AppHelper.getStringOrEmpty(item, "channel");
		// Channel codes tv, movie and openclass get the TV series, movie and open class labels;
		// any other value, empty included, gets the "other" label.
		if (kind.equals("tv")) {
			article.channelView.setText("电视剧");
		} else if (kind.equals("movie")) {
			article.channelView.setText("电影");
		} else if (kind.equals("openclass")) {
			article.channelView.setText("公开课");
		} else {
			article.channelView.setText("其它");
		}

		article.dateView.setText(AppHelper.formatRelativeTime(AppHelper
				.getStringOrEmpty(item, "dateline")));
		final String itemId = AppHelper.getStringOrEmpty(item, "itemid");
		article.view.setOnClickListener(new OpenResourceIdClickListener(this,
				itemId));
	}

	final void initBanner(View banner) {
		viewPager = (ViewPager) banner.findViewById(R.id.viewPager);
		pageIndicator = (LinePageIndicator) banner
				.findViewById(R.id.pageIndicator);
		pageIndicator.requestLayout();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, (int) (AppHelper.getScreenWidth(getActivity()) * 0.53125f));
		viewPager.setLayoutParams(lp);
		viewPager.setAdapter(new FocusPagerAdapter(this));
		// The indicator is bound only with two or more banners; with zero or one it is not bound,
		// and any LinePageIndicator child found on the pager is removed.
		if (bannerList.length() > 1) {
			pageIndicator.setViewPager(viewPager);
		} else {
			for (int i = 0; i < viewPager.getChildCount(); i++) {

				if (viewPager.getChildAt(i).getClass() == LinePageIndicator.class)
					viewPager.removeViewAt(i);
			}
		}
		// Cancel followed by start restarts the auto-scroll timer; onHiddenChanged and onResume
		// use the same pair.
		bannerTimer.cancel();
		bannerTimer.start();
	}
	
	
		final void loadHomeData() {
			ApiClient api = ApiClient.getInstance();
			// Silent reload: unlike refreshData it does not call startRefresh, and the response
			// goes to HomeRefreshCallback or RefreshErrorCallback.
			api.getWithCommon(ApiPaths.focusIndex(), null, new HomeRefreshCallback(this),
					new RefreshErrorCallback(this));
	}
		
	final void fillTopList(View listheader) {
		LinearLayout layout = (LinearLayout) listheader
				.findViewById(R.id.topList);
		// Clearing first means a second call with a new topList replaces the strip instead of
		// appending to it.
		layout.removeAllViewsInLayout();
		int size = topList.length();
		for (int i = 0; i < size; i++) {
			View item = LayoutInflater.from(getActivity()).inflate(
					R.layout.list_resource_top_item, null);
			ImageView posterView = (ImageView) item.findViewById(R.id.poster);
			TextView tv = (TextView) item.findViewById(R.id.topTitle);
			JSONObject res = AppHelper.getJsonObjectAt(topList, i);
			AppHelper.displayImage(posterView,
					AppHelper.getStringOrEmpty(res, "poster_b"));
			// Numbering is 1-based, so index 0 is labelled "No.1 " followed by its cnname.
			tv.setText("No." + (i + 1) + " "
					+ AppHelper.getStringOrEmpty(res, "cnname"));
			layout.addView(item);
			item.setOnClickListener(new OpenResourceClickListener(this, res));
		}
	}

	/** Wraps a social row's views. */
	final SocialHolder createSocialHolder(View header) {
		SocialHolder article = new SocialHolder();

		article.view = header;
		article.avatarView = (ImageView) header.findViewById(R.id.avatar);
		article.posterView = (ImageView) header.findViewById(R.id.poster);
		article.titleView = (TextView) header.findViewById(R.id.nickname);
		article.groupNameView = (TextView) header.findViewById(R.id.groupName);
		article.subtitleView = (TextView) header.findViewById(R.id.subtitle);
		article.commentView = (TextView) header.findViewById(R.id.content);
		article.channelView = (TextView) header.findViewById(R.id.count);
		article.dateView = (TextView) header.findViewById(R.id.date);
		return article;
	}

	final void showPopupAd() {
	
		// No popup is shown when there is no "index" config or when its "pic" value is empty.
		JSONObject cache = BaseApplication.getConfig("index");
		if(cache==null){
			return;
		}
		String picUrl = AppHelper.getStringOrEmpty(cache, "pic");
		if (picUrl.equals("")) {
			return;
		}
		AppHelper.displayImage(this.popupImage, picUrl, R.drawable.popup_default);
		// The popup covers the full screen width and height.
		popupWindow = new PopupWindow(popupView,
				AppHelper.getScreenWidth(getActivity()),
				AppHelper.getScreenHeight(getActivity()));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a non-null background to react to outside touches and the back key; a
		// transparent one keeps the ad layout the only visible content.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
		// A new countdown timer and fresh listeners are created each time a popup is shown; the
		// popup-wide listener receives the cached config object.
		countDownTimer = new PopupCountdownTimer(this, 7000, 1000);
		countDownTimer.start();
		closeButton.setOnClickListener(new ClosePopupClickListener(this));
		popupView.setOnClickListener(new OpenLinkClickListener(this, cache));
	}

	final FeatureHolder createFeatureHolder(View header) {
		FeatureHolder resource = new FeatureHolder();
		resource.view = header;
		resource.image = (TopCropImageView) header.findViewById(R.id.image);
		resource.titleView = (TextView) header.findViewById(R.id.title);
		resource.subtitleView = (TextView) header.findViewById(R.id.content);
		resource.viewsView = (TextView) header.findViewById(R.id.views);
		resource.dateView = (TextView) header.findViewById(R.id.comment);
		return resource;
	}

	/**
	 * The framework re-creates fragments through a public no-argument constructor.
	 */
	public HomeFragment() {
	}

	

	

	@Override
	public void setListeners() {
		// All three header buttons are routed to onClick below.
		rootView.findViewById(R.id.searchButton).setOnClickListener(this);
		rootView.findViewById(R.id.signButton).setOnClickListener(this);
		rootView.findViewById(R.id.newsButton).setOnClickListener(this);
		listView.setOnRefreshListener(new ReloadListener(this));
	}

	public void initViews(View o) {
		listView = (CustomListView) o.findViewById(R.id.focusListView);
		adapter = new FocusHomeAdapter(this);
		listView.setAdapter(adapter);

		// The timer is created and cancelled right away; only initBanner restarts it
		// unconditionally, while onHiddenChanged and onResume restart it only when bannerList is
		// non-empty.
		bannerTimer = new AutoScrollTimer(this, 5000, 1000);
		bannerTimer.cancel();
	}

	public void refreshData() {
		// Puts the list into its refreshing state before the request; HomeDataCallback or
		// HomeDataErrorCallback handles the reply.
		listView.startRefresh();

		ApiClient api = ApiClient.getInstance();
		api.getWithCommon(ApiPaths.focusIndex(), null, new HomeDataCallback(this),
				new HomeDataErrorCallback(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			// The "kind" extra tells SearchActivity which search to run; SubtitleFragment passes
			// "subtitle" instead.
			intent.putExtra("kind", "resource");
			startActivity(intent);
			break;
		case R.id.signButton:
			// Logged-in users go straight to the sign screen; everyone else gets an alert whose
			// two buttons lead to sign-in or dismiss the dialog.
			if (UserInfo.isLoggedIn()) {
				AppHelper.startActivityWithParams(getActivity(),
						UserSignActivity.class, null);
			} else {
				AppHelper.showAlert(getActivity(),
						"你还没登录哦！去登录吧！", "登录",
						new SignInDialogClickListener(this), "取消",
						new DismissDialogClickListener(this));
			}
			break;
		case R.id.newsButton:
			startActivity(new Intent(getActivity(), NewsActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_focus_home_layout,
				container, false);
		// The popup layout is inflated once per view creation and kept; each showPopupAd call
		// wraps this same popupView in a new PopupWindow.
		popupView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.popup_layout, null);
		popupImage = (ImageView) popupView.findViewById(R.id.popupImage);
		titleText = (TextView) popupView.findViewById(R.id.popupTitle);
		closeButton = (TextView) popupView.findViewById(R.id.close);
		// initViews must run before setListeners, which uses listView.
		initViews(rootView);

		setListeners();
		// The popup ad is shown a moment after the view is created.
		handler.postDelayed(task, 100);
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			long currentTime = System.currentTimeMillis();
			// Missing banners or features always force a visible refresh; with both present, only
			// the hourly check can trigger a silent reload.
			if (bannerList.length() == 0 || featureList.length() == 0) {
				refreshData();
			} else if (currentTime - lastTime >= interval) {
				loadHomeData();
				lastTime = currentTime;
			}
			// The timer is restarted only when banners exist; otherwise it is left cancelled.
			if (bannerList != null && bannerList.length() > 0) {
				bannerTimer.cancel();
				bannerTimer.start();
			}
		} else {
			if (bannerList != null && bannerList.length() > 0) {
				bannerTimer.cancel();
			}
		}

	}

	
	@Override
	public void onPause() {
		super.onPause();
		// The timer is stopped while the fragment is paused; onResume restarts it under the same
		// non-empty check.
		if (bannerList != null && bannerList.length() > 0) {
			bannerTimer.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerList != null && bannerList.length() > 0) {
			bannerTimer.cancel();
			bannerTimer.start();
		}
	}

}
