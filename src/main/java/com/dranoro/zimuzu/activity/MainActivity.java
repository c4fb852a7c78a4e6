/*
 * Hosts the app's five-tab home screen: a bottom bar of tab views and a container that receives
 * each tab's fragment the first time that tab is picked. Later picks only hide and show the same
 * fragments. Every tab change, whether it comes from a tap, the intent's starting index or
 * onResume, goes through selectTab. selectTab hides all created fragments, greys every tab,
 * highlights the chosen one and commits one transaction. The fifth tab needs a login, checked both
 * in onClick and inside selectTab.
 */
package com.dranoro.zimuzu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.home.HomeFragment;
import com.dranoro.zimuzu.home.ResourceFragment;
import com.dranoro.zimuzu.home.ResourceListFragment;
import com.dranoro.zimuzu.home.ScheduleFragment;
import com.dranoro.zimuzu.home.SubtitleFragment;
import com.dranoro.zimuzu.log.ResponseLogger;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;
import org.lcsky.LoadingDialogUtils;

public class MainActivity extends FragmentActivity implements View.OnClickListener{
	private LinearLayout tabBar;

	private RelativeLayout tabOne;
	private RelativeLayout tabTwo;
	private RelativeLayout tabThree;
	private RelativeLayout tabFour;
	private RelativeLayout tabFive;

	private ImageView iconOne;
	private ImageView iconTwo;
	private ImageView iconThree;
	private ImageView iconFour;
	private ImageView iconFive;

	private TextView labelOne;
	private TextView labelTwo;
	private TextView labelThree;
	private TextView labelFour;
	private TextView labelFive;

	/**
	 * Each tab's fragment is null until its tab is first selected; after that the same instance is
	 * only hidden and shown, so its state survives tab switches.
	 */
	private Fragment fragmentOne;
	private Fragment fragmentTwo;
	private Fragment fragmentThree;
	private Fragment fragmentFour;
	private Fragment fragmentFive;

	/**
	 * Index 0 to 4 of the current tab, which onResume reselects; selectTab sets it even when its
	 * login check then stops the switch.
	 */
	private int selectedItem = 0;
	private int lastItem = 0;

	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	/**
	 * While false, onClick ignores every tab tap.
	 */
	private boolean clickEnabled = true;

	private void initViews() {
		tabBar = (LinearLayout)findViewById(R.id.tab_bar);
		tabOne = (RelativeLayout)findViewById(R.id.tab_one);
		tabTwo = (RelativeLayout)findViewById(R.id.tab_two);
		tabThree = (RelativeLayout)findViewById(R.id.tab_three);
		tabFour = (RelativeLayout)findViewById(R.id.tab_four);
		tabFive = (RelativeLayout)findViewById(R.id.tab_five);
		iconOne = (ImageView)findViewById(R.id.tab_icon_one);
		iconTwo = (ImageView)findViewById(R.id.tab_icon_two);
		iconThree = (ImageView)findViewById(R.id.tab_icon_three);
		iconFour = (ImageView)findViewById(R.id.tab_icon_four);
		iconFive = (ImageView)findViewById(R.id.tab_icon_five);
		labelOne = (TextView)findViewById(R.id.tab_txt_one);
		labelTwo = (TextView)findViewById(R.id.tab_txt_two);
		labelThree = (TextView)findViewById(R.id.tab_txt_three);
		labelFour = (TextView)findViewById(R.id.tab_txt_four);
		labelFive = (TextView)findViewById(R.id.tab_txt_five);

		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		tabFour.setOnClickListener(this);
		tabFive.setOnClickListener(this);

		// The starting tab can come from the intent's parameters as a selectItem string;
		// Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing here
		// catches it.
		JSONObject params = AppHelper.getParamsFromIntent(this);
		if (params != null) {
			String index = AppHelper.getStringOrEmpty(params, "selectItem");
			if (index != null && !"".equals(index)) {
				selectedItem = Integer.parseInt(index);
			}
		}

		// onResume calls selectTab again with the same index, and that second call just shows the
		// fragment already added here.
		selectTab(selectedItem);
	}
	
	/**
	 * Queues a hide for every fragment created so far, so the one fragment the caller then adds or
	 * shows in the same transaction is the only visible one.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (null != fragmentFive) {
			transaction.hide(fragmentFive);
		}
		if (null != fragmentOne) {
			transaction.hide(fragmentOne);
		}
		if (null != fragmentTwo) {
			transaction.hide(fragmentTwo);
		}
		if (null != fragmentThree) {
			transaction.hide(fragmentThree);
		}
		if (null != fragmentFour) {
			transaction.hide(fragmentFour);
		}
	}

	/**
	 * Puts all five icons and labels into their unselected look, so selectTab only has to restyle
	 * the chosen tab.
	 */
	private void resetTabs() {
		iconOne.setImageResource(R.drawable.home_default);
		iconTwo.setImageResource(R.drawable.source_default);
		iconThree.setImageResource(R.drawable.scheduel_default);
		iconFour.setImageResource(R.drawable.subtitle_default);
		iconFive.setImageResource(R.drawable.favorite_default);

		labelOne.setTextColor(getResources().getColor(R.color.tab_label_color));
		labelTwo.setTextColor(getResources().getColor(R.color.tab_label_color));
		labelThree.setTextColor(getResources().getColor(R.color.tab_label_color));
		labelFour.setTextColor(getResources().getColor(R.color.tab_label_color));
		labelFive.setTextColor(getResources().getColor(R.color.tab_label_color));
	}

	/**
	 * Sends the installed version code to the version-check endpoint, and UpdateCheckCallback
	 * handles the reply.
	 */
	private void checkUpdate() {
		ApiClient.getInstance().getWithCommon(ApiPaths.versionCheck(AppHelper.getVersionCode(this)), null, new UpdateCheckCallback(this), null);
	}

	/**
	 * Builds one transaction per call in a fixed order: hide everything, reset the bar, then add
	 * the fragment to main_layout on first use or show it otherwise. An index outside 0 to 4
	 * leaves every fragment hidden and every tab grey.
	 */
	public void selectTab(int item) {
		selectedItem = item;
		transaction = fragmentManager.beginTransaction();

		hideFragments(transaction);

		resetTabs();

		switch(item) {
			case 0:
				iconOne.setImageResource(R.drawable.home_selected);
				labelOne.setTextColor(getResources().getColor(R.color.tab_label_selected));
				if (null == fragmentOne) {
					fragmentOne = new HomeFragment();
					Bundle data = new Bundle();
					fragmentOne.setArguments(data);
					transaction.add(R.id.main_layout, fragmentOne);
				} else {
					transaction.show(fragmentOne);
				}
				break;
			case 1:
				iconTwo.setImageResource(R.drawable.source_selected);
				labelTwo.setTextColor(getResources().getColor(R.color.tab_label_selected));
				if (null == fragmentTwo) {
					fragmentTwo = new ResourceFragment();
					transaction.add(R.id.main_layout, fragmentTwo);
				} else {
					transaction.show(fragmentTwo);
				}
				break;
			case 2:
				iconThree.setImageResource(R.drawable.scheduel_selected);
				labelThree.setTextColor(getResources().getColor(R.color.tab_label_selected));
				if (null == fragmentThree) {
					fragmentThree = new ScheduleFragment();
					transaction.add(R.id.main_layout, fragmentThree);
				} else {
					transaction.show(fragmentThree);
				}
				break;
			case 3:
				iconFour.setImageResource(R.drawable.subtitle_selected);
				labelFour.setTextColor(getResources().getColor(R.color.tab_label_selected));
				if (null == fragmentFour) {
					fragmentFour = new SubtitleFragment();
					transaction.add(R.id.main_layout, fragmentFour);
				} else {
					transaction.show(fragmentFour);
				}
				break;
			case 4:
				// Returning here skips the commit, so the queued hides never run. The bar has
				// already been reset and selectedItem already holds 4, which onResume turns back
				// to 0 while the user stays logged out.
				if (!UserInfo.isLoggedIn()) {
					AppHelper.showLoginDialog(this);
					return;
				}
				iconFive.setImageResource(R.drawable.favorite_selected);
				labelFive.setTextColor(getResources().getColor(R.color.tab_label_selected));
				if (null == fragmentFive) {
					fragmentFive = new ResourceListFragment();
					transaction.add(R.id.main_layout, fragmentFive);
				} else {
					transaction.show(fragmentFive);
				}
				break;
		}

		// commitAllowingStateLoss lets the switch go through after state has been saved; an
		// IllegalStateException is still logged rather than crashing the activity.
		try {
			transaction.commitAllowingStateLoss();
		} catch (IllegalStateException ex) {
			ResponseLogger.logException(ex);
		}
	}
	
	/**
	 * Back opens a confirmation dialog instead of finishing, and the two listeners decide what
	 * each button does.
	 */
	public void onBackPressed() {
		AppHelper.showAlert(this, "确定退出 字幕组影视？", "退出", new ExitDialogConfirmListener(this), "取消", new DialogDismissListener(this));
	}

	public void onClick(View view) {
		if (!clickEnabled) {
			return;
		}
		switch(view.getId()) {
			case R.id.tab_one:
				selectTab(0);
				break;
			case R.id.tab_two:
				selectTab(1);
				break;
			case R.id.tab_three:
				selectTab(2);
				break;
			case R.id.tab_four:
				selectTab(3);
				break;
			case R.id.tab_five:
				// This check shows the login dialog without calling selectTab, so the bar and
				// selectedItem stay as they were.
				if (!UserInfo.isLoggedIn()) {
					AppHelper.showLoginDialog(this);
					break;
				}
				selectTab(4);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_view);
		
		AppHelper.initDensity(this);

		// Must be set before initViews, because its final selectTab call begins a transaction on
		// this manager.
		fragmentManager = getSupportFragmentManager();

		initViews();

		// The ad index is fetched only when the cached index config is missing or has no keys.
		JSONObject adIndex = BaseApplication.getConfig("index");
		if (adIndex == null || adIndex.length() == 0) {
			ApiClient.getInstance().getWithCommon(ApiPaths.adIndex(), null, new MainAppDataCallback(this), null);
		}

		checkUpdate();

		String loadIntentType = getIntent().getStringExtra("redirectTo");
		if (loadIntentType != null) {
			loadIntentType.equals("ChatList");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading dialog tied to this activity and clears the shared cache, then ends
		// the whole process, so leaving this screen exits the app.
		LoadingDialogUtils.dismiss(MainActivity.this);
		BaseApplication.appCache.clear();
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	@Override
	protected void onPause() {
		super.onPause();
		cn.jpush.android.api.JPushInterface.onPause(this);
		com.c.a.b.a(this);
		LoadingDialogUtils.dismiss(MainActivity.this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// If the favourites tab is still selected after logout, the screen falls back to the home
		// tab before reselecting.
		if (!UserInfo.isLoggedIn() && selectedItem == 4) {
			selectedItem = 0;
		}
		selectTab(selectedItem);
		cn.jpush.android.api.JPushInterface.onResume(this);
		com.c.a.b.b(this);
	}

	protected void onSaveInstanceState(Bundle outState) {
		// Does not save any state.
	}

	
}
