/*
 * Lets the user write a comment on an item, or a reply to another user's comment, and post it to
 * the comment-save endpoint. onCreate reads the item, channel and reply target from the intent and
 * builds the title bar. The title bar's submit button leads to submitComment, which reads the text
 * field found by findViews. CommentSubmitCallback and CommentNetworkErrorCallback handle the
 * result.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.model.UserInfo;
import com.dranoro.zimuzu.util.AppHelper;

import java.util.LinkedHashMap;

public class NewCommentActivity extends BaseActivity implements View.OnClickListener {
	private String channel;
    private String itemId;
    private String replyId;
    private String replyUserName;
    
    Context context;
  public View rootView;
 
  /**
   * Set just before the request is sent, so a second tap while the request is pending returns
   * early.
   */
  boolean submitting = false;
  EditText contentEditText;
  
  private void initTitleBar() {
      // With a reply target, the title names the user being replied to; otherwise it is the plain
      // new-comment title.
      if (replyUserName != null && !replyUserName.equals("")) {
          TextView title = (TextView)findViewById(R.id.barTitle);
          title.setText("回复 " + replyUserName);
      } else {
          TextView title = (TextView)findViewById(R.id.barTitle);
          title.setText("发表评论");
      }

      Button submitButton = (Button)findViewById(R.id.barTopButtonRight);
      submitButton.setVisibility(View.VISIBLE);
      submitButton.setText("提交");
      submitButton.setOnClickListener(new CommentSubmitListener(this));

      ImageView closeButton = (ImageView)findViewById(R.id.imageLeftClose);
      closeButton.setOnClickListener(new CommentCloseListener(this));
  }
  
  final void submitComment() {
		// The keyboard is hidden first, so it closes even when the checks below reject the submit.
		hideKeyboard();
		if (submitting) {
			return;
		}
		
		String content = contentEditText.getText().toString();
		// Only an empty field is rejected; a value of two spaces has length 2 and is sent.
		if (content.length() == 0) {
			AppHelper.showMessageDialog(this, "请写几句吧再提交吧", "知道了");
			return;
		}

        // The user's uid and token go with every request; nothing here checks for a login first.
        LinkedHashMap params = new LinkedHashMap();
        UserInfo user = UserInfo.getInstance();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("itemid", itemId);
        params.put("channel", channel);
        params.put("content", content);
        params.put("replyid", replyId);
        submitting = true;
        ApiClient.getInstance().postWithCommon(ApiPaths.commentSave(), params, new CommentSubmitCallback(this), new CommentNetworkErrorCallback(this));
	}
  
  private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
	}

  protected void findViews() {
	  rootView = findViewById(R.id.newCommentRootView);
	  contentEditText = (EditText) findViewById(R.id.commentEditText);
	 
  }
  
  protected void initData() {

  }
  
  protected void initListeners() {
	 
  }

  public void onClick(View v) {
      switch (v.getId()) {
      }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    Intent intent = getIntent();

    itemId = intent.getStringExtra("itemId");
    channel = intent.getStringExtra("channel"); 
    replyId = intent.getStringExtra("replyId");
    // A missing or empty reply id becomes "0", so submitComment always has a replyid to send; a
    // top-level comment sends "0".
    if (replyId == null || replyId.equals("")) {
        replyId = "0";
    }
    replyUserName = intent.getStringExtra("replyUserName");

    // The layout must be set before initTitleBar and findViews look up their views.
    setContentView(R.layout.new_comment_view);

    initTitleBar();
    findViews();
    initData();
    initListeners();

  }

  protected void onDestroy() {
    super.onDestroy();
  }

  protected void onPause() {
    super.onPause();
   
  }
  
  
}
