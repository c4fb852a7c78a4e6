/*
 * Lists the items of one resource, given by its resourceId, in a CustomListView. onCreate builds
 * the title bar and the list adapter, then loadUser fetches the current user and requests the
 * list. ResourceItemListDataListener and ResourceItemListEmptyListener receive the reply, and
 * ResourceItemListItemClickListener handles row taps.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.view.CustomListView;

import java.util.LinkedHashMap;

import org.json.JSONArray;

public class ResourceItemListActivity extends BaseActivity implements View.OnClickListener {
	private String resourceId;

    Context context;
  private UserInfo user;
  JSONArray items = new JSONArray();
  private CustomListView listView;
  ResourceItemListAdapter adapter;
  private int page = 1;

    private void initTitleBar() {
        TextView title = (TextView)findViewById(R.id.barTitle);
        title.setText("资源列表");

        ImageView closeButton = (ImageView)findViewById(R.id.imageLeftClose);
        closeButton.setOnClickListener(new ResourceItemListCloseListener(this));

    }

  /**
   * The uid and token are added only for a logged-in user; otherwise the request carries just the
   * id and the client value.
   */
  private void loadResources() {
      LinkedHashMap params = new LinkedHashMap();
      params.put("id", resourceId);
      params.put("client", "2");
      if (UserInfo.isLoggedIn()) {
          params.put("uid", user.uid);
          params.put("token", user.token);
      }
      ApiClient.getInstance().getWithCommon(ApiPaths.resourceItemList(), params, new ResourceItemListDataListener(this), new ResourceItemListEmptyListener(this));
  }

  protected void initListView() {
      listView = (CustomListView)findViewById(R.id.resourceList);
      adapter = new ResourceItemListAdapter(this);
      listView.setAdapter(adapter);
  }

  public void onClick(View v) {
	  switch (v.getId()) {
      }
  }

  /**
   * user must be set before loadResources, which reads user.uid and user.token when logged in.
   */
  protected void loadUser() {
      user = UserInfo.getInstance();
      loadResources();
  }
  
  protected void bindItemClick() {
      listView.setOnItemClickListener(new ResourceItemListItemClickListener(this));
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

      // Saved state is preferred over the intent, so a recreated screen requests the same
      // resource.
      if (savedInstanceState != null) {
          resourceId = savedInstanceState.getString("resourceId");
      } else {
          resourceId = getIntent().getStringExtra("resourceId");
      }
    context = this;

    setContentView(R.layout.resource_item_list_view);

    initTitleBar();
    // The list and its adapter exist before loadUser sends the request.
    initListView();
    loadUser();
    bindItemClick();

  }
  
  protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("resourceId", resourceId);
  }
  
 
  
}
