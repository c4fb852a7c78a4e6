/*
 * Binds each entry of the activity's comments JSON array to a comment row, filling avatar, author,
 * level, text, vote counts, time, a hot flag and an inline list of replies. Each bind reads
 * straight from the activity's array, and the adapter keeps no copy, so after changing the array
 * the activity must call notifyDataSetChanged. Clicks on the two vote icons and on the row go to
 * listener objects that carry the comment id and position back to the activity's like, dislike and
 * reply handling.
 */
package com.dranoro.zimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

class CommentsAdapter extends BaseAdapter {
  /**
   * Owner of the comments array, the liked and disliked lookups and the vote handlers; the click
   * listeners reach the activity through this field.
   */
  final CommentsActivity activity;

  public CommentsAdapter(CommentsActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Fills the row for comment i, setting every widget on both branches because the view may be a
   * recycled row still showing another comment.
   */
  private void bindView(View view, int i) {
      JSONArray replies;
      
    JSONObject jsonObjectAt = AppHelper.getJsonObjectAt(activity.comments, i);
    AppHelper.displayImageSimple((ImageView)view.findViewById(R.id.user_pic), AppHelper.getStringOrEmpty(jsonObjectAt, "avatar"));
    ((TextView)view.findViewById(R.id.author)).setText(AppHelper.getStringOrEmpty(jsonObjectAt, "nickname"));
    ((TextView)view.findViewById(R.id.user_level)).setText(AppHelper.getStringOrEmpty(jsonObjectAt, "group_name"));
    ((TextView)view.findViewById(R.id.comment)).setText(AppHelper.getStringOrEmpty(jsonObjectAt, "content"));
    TextView supportCount = (TextView)view.findViewById(R.id.support_count);
    supportCount.setText(AppHelper.getStringOrEmpty(jsonObjectAt, "good"));
    ImageView supportIcon = (ImageView)view.findViewById(R.id.support_icon);
    // The icon follows whether this id is in the activity's liked set, so a like recorded there
    // shows on the next rebind.
    if (activity.hasLiked(AppHelper.getStringOrEmpty(jsonObjectAt, "id"))) {
        supportIcon.setImageDrawable(activity.getResources().getDrawable(2130837623));
    } else {
        supportIcon.setImageDrawable(activity.getResources().getDrawable(2130837621));
    } 
    TextView opposeCount = (TextView)view.findViewById(R.id.oppose_count);
    opposeCount.setText(AppHelper.getStringOrEmpty(jsonObjectAt, "bad"));
    ImageView opposeIcon = (ImageView)view.findViewById(R.id.oppose_icon);
    if (activity.hasDisliked(AppHelper.getStringOrEmpty(jsonObjectAt, "id"))) {
        opposeIcon.setImageDrawable(activity.getResources().getDrawable(2130837575));
    } else {
        opposeIcon.setImageDrawable(activity.getResources().getDrawable(2130837573));
    } 
    ((TextView)view.findViewById(R.id.comment_time)).setText(AppHelper.getStringOrEmpty(jsonObjectAt, "dateline_format"));
    TextView hotFlag = (TextView)view.findViewById(R.id.hot_flag);
    // Only a hot value of exactly 1 shows the flag; a missing key reads as 0 and hides it.
    if (AppHelper.getIntOrZero(jsonObjectAt, "hot") == 1) {
        hotFlag.setVisibility(View.VISIBLE);
    } else {
        hotFlag.setVisibility(View.GONE);
    } 
    replies = AppHelper.getJsonArray(jsonObjectAt, "reply");
    LinearLayout replyArea = (LinearLayout)view.findViewById(R.id.reply_area);
    TextView replyCount = (TextView)view.findViewById(R.id.reply_count);
    // A comment with no reply array hides the area and shows a count of 0, while an empty array
    // still shows the area, with count 0 and no children.
    if (replies == null) {
        replyArea.setVisibility(View.GONE);
        replyCount.setText("0");
    } else {
        replyCount.setText("" + replies.length());
        replyArea.setVisibility(View.VISIBLE);
        // Clearing first is needed, or a recycled row would keep the previous comment's replies
        // and add these after them.
        replyArea.removeAllViews();
        for (int j = 0; j < replies.length(); j++) {
          JSONObject reply = AppHelper.getJsonObjectAt(replies, j);
          // Inflated without a parent, then attached by addView below.
          View replyView = LayoutInflater.from(activity).inflate(R.layout.reply_item, null, false);
          ((TextView)replyView.findViewById(R.id.author)).setText(AppHelper.getStringOrEmpty(reply, "nickname"));
          ((TextView)replyView.findViewById(R.id.user_level)).setText(AppHelper.getStringOrEmpty(reply, "group_name"));
          ((TextView)replyView.findViewById(R.id.comment)).setText(AppHelper.getStringOrEmpty(reply, "content"));
          ((TextView)replyView.findViewById(R.id.comment_time)).setText(AppHelper.getStringOrEmpty(reply, "dateline_format"));
          replyArea.addView(replyView);
        } 
    } 
    String commentId = AppHelper.getStringOrEmpty(jsonObjectAt, "id");
    String commentName = AppHelper.getStringOrEmpty(jsonObjectAt, "nickname");
    // Listeners are rebuilt on every bind so that a recycled row reports the id and position of
    // the comment it shows now.
    supportIcon.setOnClickListener(new SupportClickListener(this, commentId, i));
    opposeIcon.setOnClickListener(new OpposeClickListener(this, commentId, i));
    view.setOnClickListener(new ReplyClickListener(this, commentId, commentName, i));
  }
  
  /**
   * Reads the live array length, so the count follows whatever array the activity holds at the
   * time.
   */
  public int getCount() {
    return activity.comments.length();
  }
  
  public Object getItem(int position) {
    return AppHelper.getJsonObjectAt(activity.comments, position);
  }
  
  public long getItemId(int position) {
    return position;
  }
  
  /**
   * Every row uses the same layout, which matches the view type count of 1 below.
   */
  public int getItemViewType(int position) {
    return 0;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Inflation happens only when no recycled row is offered; binding runs in both cases.
    if (view == null)
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_comment_item, parent, false); 
    bindView(view, position);
    return view;
  }
  
  public int getViewTypeCount() {
    return 1;
  }
}
