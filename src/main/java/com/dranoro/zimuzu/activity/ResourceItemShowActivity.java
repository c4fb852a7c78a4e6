/*
 * Shows one resource's download links and lets the user copy a link or hand a magnet or ED2K link
 * to an external router app or a web converter. onCreate reads the resource fields from the saved
 * state or the launching Intent, then builds the title bar and static views, starts the network
 * request, and binds the two router buttons. addDownloadButtons fills ed2kLink and btLink while
 * adding one button per entry of downloadItems. The click handler and getEncodedLink read those
 * two links, so they rely on loadResource having first reset them to empty strings.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceItemShowActivity extends BaseActivity implements
		OnClickListener {
	private TextView linkNameView;
	private TextView formatView;
	private TextView sizeView;
	private TextView seasonView;
	private TextView noticeView;

	/**
	 * These two layouts are made visible by addDownloadButtons only when at least one way 1 or way
	 * 2 link exists.
	 */
	private LinearLayout xiaomiRouterLayout;
	private LinearLayout webDownloadLayout;
	private ImageView picView;

	/**
	 * Set in onCreate before initViews, which needs it for the screen width used to size the
	 * picture.
	 */
	Context context;

	private String resourceId;
	private String linkName;
	private String format;
	private String size;
	private String season;
	/**
	 * Read as a number by getEncodedLink, in the same seconds unit as
	 * AppHelper.getTodayStartTimestamp.
	 */
	private String dateline;

	/**
	 * Start as empty strings from loadResource and are overwritten by addDownloadButtons; when
	 * several entries share a way, the last one wins.
	 */
	private String ed2kLink;
	private String btLink;
	/**
	 * Must be assigned before addDownloadButtons runs, since that method loops over its length.
	 */
	JSONArray downloadItems;

	/**
	 * Title bar: title text and close button.
	 */
	private void initTitleBar() {
		TextView titlename = (TextView) findViewById(R.id.titlebar_titlename);
		titlename.setText("资源详情");
		ImageView closeButton = (ImageView) findViewById(R.id.titlebar_return);
		closeButton.setOnClickListener(new ResourceItemShowCloseListener(this));
	}

	/**
	 * Base64-encodes the preferred link: BT for recent resources, otherwise
	 * ED2K, falling back to the other one when empty.
	 */
	private String getEncodedLink() {
		// With both links empty, the fallback branch still encodes an empty string, so the result
		// is never null once loadResource has run.
		String encodedLink = "";
		// 2592000 seconds eq 30 days
		if (AppHelper.getTodayStartTimestamp() - Integer.parseInt(dateline) <= 2592000) {
			if (!btLink.equals("")) {
				// URL_SAFE with NO_WRAP yields a single-line token that can go straight into a
				// query string without line breaks or '+' and '/'.
				encodedLink = Base64.encodeToString(btLink.getBytes(),
						Base64.URL_SAFE | Base64.NO_WRAP);
			} else {
				encodedLink = Base64.encodeToString(ed2kLink.getBytes(),
						Base64.URL_SAFE | Base64.NO_WRAP);
			}
		} else {
			if (!ed2kLink.equals("")) {
				encodedLink = Base64.encodeToString(ed2kLink.getBytes(),
						Base64.URL_SAFE | Base64.NO_WRAP);
			} else {
				encodedLink = Base64.encodeToString(btLink.getBytes(),
						Base64.URL_SAFE | Base64.NO_WRAP);
			}
		}
		return encodedLink;
	}

	/**
	 * 拼接界面元素
	 */
	final void addDownloadButtons() {
		// Set for way 1 (ED2K) and way 2 (BT) only, because those are the link kinds the router
		// buttons can use.
		boolean ed2kFlag = false;
		LinearLayout downloadButtonsLayout = (LinearLayout) findViewById(R.id.resource_item_buttons_area);
		for (int i = 0; i < downloadItems.length(); i++) {
			JSONObject downloadItem = AppHelper
					.getJsonObjectAt(downloadItems, i);
			final String downloadLink = AppHelper.getStringOrEmpty(
					downloadItem, "address");

			LayoutInflater inflater = LayoutInflater.from(this);
			// Inflated with no parent, so each button is attached only by the addView call at the
			// end of the iteration.
			View v = inflater.inflate(R.layout.linkbutton, null, false);

			TextView linkWay = (TextView) v
					.findViewById(R.id.link_item_LinkWay);
			ImageView linkWayImage = (ImageView) v
					.findViewById(R.id.link_item_linkWayImage);

			// Way codes decide label and icon: 1 and 2 also record the link for the router
			// actions, 9 and 12 only change the label, and any other code shows its raw value as
			// text.
			if (AppHelper.getIntOrZero(downloadItem, "way") == 1) {
				linkWay.setText("电驴ED2K");
				linkWayImage.setBackgroundResource(R.drawable.ed2k);
				ed2kFlag = true;
				ed2kLink = downloadLink;
			} else if (AppHelper.getIntOrZero(downloadItem, "way") == 2) {
				linkWay.setText("BT磁力");
				linkWayImage.setBackgroundResource(R.drawable.bt);
				ed2kFlag = true;
				btLink = downloadLink;
			} else if (AppHelper.getIntOrZero(downloadItem, "way") == 9) {
				linkWay.setText("网盘下载");
				linkWayImage.setBackgroundResource(R.drawable.icon_webdownload);
			} else if (AppHelper.getIntOrZero(downloadItem, "way") == 12) {
				linkWay.setText("城通盘");
				linkWayImage
						.setBackgroundResource(R.drawable.icon_chengtongpan);
			} else {
				linkWay.setText(AppHelper.getStringOrEmpty(downloadItem, "way"));
				// icon for any other link type
				linkWayImage.setBackgroundResource(2130837615);
			}
			// Each button captures its own address, so tapping it acts on that entry and not on
			// the last link stored in the fields.
			v.setOnClickListener(new ResourceItemShowCopyListener(this,
					downloadLink));
			downloadButtonsLayout.addView(v);
		}
		if (ed2kFlag) {
			xiaomiRouterLayout.setVisibility(View.VISIBLE);
			webDownloadLayout.setVisibility(View.VISIBLE);
		}
	}

	/***
	 * all about ui
	 */
	@Override
	protected void initViews() {
		linkNameView = (TextView) findViewById(R.id.res_item_show_link_name);
		formatView = (TextView) findViewById(R.id.res_item_show_format);
		sizeView = (TextView) findViewById(R.id.res_item_show_size);
		seasonView = (TextView) findViewById(R.id.res_item_show_season);
		noticeView = (TextView) findViewById(R.id.res_item_show_notice);
		xiaomiRouterLayout = (LinearLayout) findViewById(R.id.xiaomi_router_download_link);
		webDownloadLayout = (LinearLayout) findViewById(R.id.web_download_link);
		picView = (ImageView) findViewById(R.id.res_item_show_pic);
		noticeView
				.setText(Html
						.fromHtml("<font color='#FB7852'>注：</font><font color='#878585'>1、目前小米路由器app只有开发版支持一键下载，如果是稳定版的用户，请升级小米路由器app。<br>2、如果无法启动小米路由器下载，请复制磁力或者电驴链接手动去路由器APP添加下载任务，其他带下载功能的路由器操作方法相同。</font>"));

		linkNameView.setText(linkName);
		formatView.setText(format);

		// An empty season hides its row rather than showing a blank line.
		if (season.equals("")) {
			seasonView.setVisibility(View.GONE);
		} else {
			seasonView.setText(season);
		}

		// A size of null, "0" or empty hides the row; otherwise the row is forced visible,
		// covering a layout that may start hidden.
		if (size == null || size.equals("0") || size.equals("")) {
			sizeView.setVisibility(View.GONE);
		} else {
			sizeView.setText(size);
			sizeView.setVisibility(View.VISIBLE);
		}
		// Height is screen width times 216/1020 with integer division; for example a 1080-pixel
		// width gives 233280 / 1020 = 228 pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				AppHelper.getScreenWidth(context) * 216 / 1020);
		picView.setLayoutParams(lp);

		JSONObject fileShow = BaseApplication
				.getConfig("resource_file_show");

		// Without the resource_file_show config the picture keeps whatever visibility the layout
		// gives it.
		if (fileShow != null) {
			final String picUrl = AppHelper.getStringOrEmpty(fileShow, "pic");
			if (picUrl.equals("")) {
				picView.setVisibility(View.GONE);
			} else {
				picView.setVisibility(View.VISIBLE);
				AppHelper.displayImage(picView, picUrl);
				picView.setOnClickListener(new PicClickListener(this, fileShow));
			}
		}
	}

	/**
	 * get resource data via network.
	 */
	@Override
	protected void loadResource() {
		// Resetting here, before the request, gives onClick non-null strings to compare even if
		// the response has not arrived.
		ed2kLink = "";
		btLink = "";
		final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		UserInfo.init();
		params.put("id", this.resourceId);

		ApiClient.getInstance().getWithCommon(ApiPaths.resourceItemLink(),
				params, new ResourceItemShowDataListener(this),
				new ResourceItemShowEmptyListener(this));
	}

	@Override
	protected void bindClickListeners() {
		findViewById(R.id.xiaomi_router_download_link).setOnClickListener(this);
		findViewById(R.id.web_download_link).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.xiaomi_router_download_link:

			// Only when the router package is installed does the button try to launch it;
			// otherwise a dialog explains why nothing happens.
			if (AppHelper.isPackageInstalled(context, "com.xiaomi.router")) {
				// Each path ends in its own break, so this case never falls through into the web
				// download case.
				if (btLink.equals("") && ed2kLink.equals("")) {
					AppHelper.showMessageDialog(context, "很抱歉，该资源暂时不支持小米路由下载",
							"好吧");
					break;
				} else {
					Uri uri = Uri.parse("miwifi://downloadresource?url="
							+ getEncodedLink());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
					break;
				}
			} else {
				AppHelper.showMessageDialog(context, "您还没安装小米路由器", "知道了");
				break;
			}

		case R.id.web_download_link:
			// converter link
			if (btLink.equals("") && ed2kLink.equals("")) {
				AppHelper.showMessageDialog(context, "很抱歉，该资源暂时不支持小米路由下载", "好吧");
				break;
			}
			String url = "https://d.miwifi.com/d2r/?url="
					+ getEncodedLink();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_item_show);
		context = ResourceItemShowActivity.this;
		// Saved state takes priority over the Intent, so a recreated activity keeps the values
		// written by onSaveInstanceState.
		if (savedInstanceState != null) {
			this.resourceId = savedInstanceState.getString("id");
			this.linkName = savedInstanceState.getString("linkName");
			this.format = savedInstanceState.getString("format");
			this.size = savedInstanceState.getString("size");
			this.season = savedInstanceState.getString("season");
			this.dateline = savedInstanceState.getString("dateline");
		} else {
			final Intent intent = getIntent();
			this.resourceId = intent.getStringExtra("id");
			this.linkName = intent.getStringExtra("linkName");
			this.format = intent.getStringExtra("format");
			this.size = intent.getStringExtra("size");
			this.season = intent.getStringExtra("season");
			this.dateline = intent.getStringExtra("dateline");
		}
		// Order matters: the fields must be filled before initViews reads them, and loadResource
		// must run before any click so the links are non-null.
		initTitleBar();
		initViews();
		loadResource();
		bindClickListeners();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read back in onCreate; the links and downloadItems are not saved and
		// are fetched again by loadResource.
		outState.putString("id", this.resourceId);
		outState.putString("linkName", this.linkName);
		outState.putString("format", this.format);
		outState.putString("size", this.size);
		outState.putString("season", this.season);
		outState.putString("dateline", this.dateline);
	}
}
