/*
 * Shows one news item, identified by a news id, under a title bar whose close button goes to
 * NewsShowCloseListener. onCreate takes the id and the fromJpush flag from saved state when the
 * activity is recreated, otherwise from the launching intent. It then shows a loading dialog and
 * requests the item, and NewsDetailCallback and NewsShowNetworkListener receive the reply.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;

import org.lcsky.LoadingDialogUtils;

import java.util.LinkedHashMap;

public class NewsShowActivity extends BaseActivity {
    TextView titleView;
    TextView sourceView;

    private String newsId;
    
    Context context;
    WebView webView;
  

  boolean fromJpush = false;

  private void initTitleBar() {
      TextView title = (TextView)findViewById(R.id.barTitle);
      title.setText("新闻详情");

      ImageView closeButton = (ImageView)findViewById(R.id.imageLeftClose);
      closeButton.setOnClickListener(new NewsShowCloseListener(this));

  }
  
  protected void findViews() {
	  webView = (WebView) findViewById(R.id.news_show_view);
	  titleView = (TextView) findViewById(R.id.news_show_title);
	  sourceView = (TextView) findViewById(R.id.news_show_source);
  }
  
 

  protected void loadNews() {
	  LinkedHashMap params = new LinkedHashMap();
	  params.put("id", newsId);

      // Uses context, so onCreate must assign it before calling loadNews; the dialog appears
      // before the request is sent.
      LoadingDialogUtils.show(context, "数据加载中", true);
      ApiClient.getInstance().getWithCommon(ApiPaths.newsInfo(), params, new NewsDetailCallback(this), new NewsShowNetworkListener(this));
  }
  
  protected void initListeners() {
	
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.news_show_view);

      // Saved state wins over the intent, so a recreated screen reloads the same item; fromJpush
      // defaults to false in both sources.
      if (savedInstanceState != null) {
          newsId = savedInstanceState.getString("newsId");
          fromJpush = savedInstanceState.getBoolean("fromJpush", false);
      } else {
          Intent intent = getIntent();
          newsId = intent.getStringExtra("newsId");
          fromJpush = intent.getBooleanExtra("fromJpush", false);
      }
    context = this;

    initTitleBar();
    findViews();
    loadNews();
    initListeners();
  }

    /**
     * Stores exactly the two values onCreate reads back on recreation.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("newsId", newsId);
        outState.putBoolean("fromJpush", fromJpush);
    }
}
