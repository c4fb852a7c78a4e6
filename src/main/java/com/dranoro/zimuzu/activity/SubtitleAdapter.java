/*
 * Adapter behind the subtitle detail list. Row 0 is a header built from the activity's
 * detailObject, and each later row shows one entry of the activity's comments array, shifted by
 * one. getView inflates a layout for the row's kind only when no view is recycled, then always
 * binds it. The two view types keep header and comment layouts from being recycled into each
 * other. Each bind attaches new like, dislike, reply, poster and banner listeners, and these call
 * back into the activity through the adapter's activity field.
 */
package com.dranoro.zimuzu.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.BaseApplication;
import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.log.ResponseLogger;

import org.json.JSONArray;
import org.json.JSONObject;

class SubtitleAdapter extends BaseAdapter
{
    /**
     * The click listeners built below reach the activity through this field to start screens,
     * change comment state and set the reply target.
     */
    final SubtitleShowActivity activity;

    public SubtitleAdapter(SubtitleShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getViewTypeCount()
    {
        // There are two view types: 0 for the header and 1 for comments. getItemViewType must only
        // return values below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getCount()
    {
        // There is one header row plus one row per comment, so 5 comments give 6 rows and an empty
        // array still shows the header. The comments array must be non-null before the list asks
        // for its count.
        return activity.comments.length() + 1;
    }

    @Override
    public Object getItem(int position)
    {
        // row 0 is the header, comment rows are shifted by one
        return position == 0 ? activity.detailObject : AppHelper.getJsonObjectAt(activity.comments, position - 1);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    // 绑定
    private void bindResourceInfo(View convertView, int position)
    {
        // The header's poster comes from the nested resource_info object. The remaining header
        // text is read straight from detailObject.
        JSONObject resourceInfo = AppHelper.getJsonObject(activity.detailObject, "resource_info");

        ImageView posterView = ImageView.class.cast(convertView.findViewById(R.id.poster));
        ImageView picView = ImageView.class.cast(convertView.findViewById(R.id.pic));
        TextView cnNameText = TextView.class.cast(convertView.findViewById(R.id.cn_name));
        TextView enNameText = TextView.class.cast(convertView.findViewById(R.id.en_name));
        TextView langText = TextView.class.cast(convertView.findViewById(R.id.lang));
        TextView formatText = TextView.class.cast(convertView.findViewById(R.id.format));
        TextView segmentText = TextView.class.cast(convertView.findViewById(R.id.segment));
        TextView updateTimeText = TextView.class.cast(convertView.findViewById(R.id.update_time));
        TextView statsText = TextView.class.cast(convertView.findViewById(R.id.stats));
        TextView fileNameText = TextView.class.cast(convertView.findViewById(R.id.file_name));
        TextView remarkText = TextView.class.cast(convertView.findViewById(R.id.remark));
        TextView commentTitleText = TextView.class.cast(convertView.findViewById(R.id.comment_title));
        RelativeLayout commentsEntry = (RelativeLayout) convertView.findViewById(R.id.comments);

        // 海报
        if (resourceInfo.length() > 0)
        {
            // The poster falls back to the default drawable in two cases: when resource_info is
            // empty, and when it has no poster_b URL.
            String largePosterUrl = AppHelper.getStringOrEmpty(resourceInfo, "poster_b");
            if (largePosterUrl == null || largePosterUrl.equals(""))
            {
                posterView.setImageResource(R.drawable.default_poster);
            }
            else
            {
                AppHelper.displayImage(posterView, largePosterUrl);
            }
        }
        else
        {
            posterView.setImageResource(R.drawable.default_poster);
        }

        // 剧集名
        cnNameText.setText(AppHelper.getStringOrEmpty(activity.detailObject, "cnname"));
        enNameText.setText(AppHelper.getStringOrEmpty(activity.detailObject, "enname"));

        // 语种
        langText.setText("语种: " + AppHelper.getStringOrEmpty(activity.detailObject, "lang"));
        formatText.setText("格式: " + AppHelper.getStringOrEmpty(activity.detailObject, "format"));
        segmentText.setText("片源: " + AppHelper.getStringOrEmpty(activity.detailObject, "segment"));

        // 格式
        formatText.setText("格式:" + AppHelper.getStringOrEmpty(activity.detailObject, "format"));

        // 会员短评(0)
        commentTitleText.setText("会员短评(" + activity.commentCount + ")");

        // 更新时间
        String dateLine = AppHelper.getStringOrEmpty(activity.detailObject, "dateline");
        // The raw dateline is converted to relative-time text before it is placed inside the HTML
        // below.
        dateLine = AppHelper.formatRelativeTime(dateLine);
        // Html.fromHtml turns the two font tags into coloured spans, so the label and the date get
        // different colours in the same TextView.
        CharSequence content = Html.fromHtml("<font color='#B5BBC2'>更新于: </font><font color='#FB7852'>" + dateLine + "</font>");
        updateTimeText.setText(content);

        // 统计
        statsText.setText("浏览数: " + AppHelper.getStringOrEmpty(activity.detailObject, "views") + "  下载数: " + AppHelper.getStringOrEmpty(activity.detailObject, "downloads"));

        // 字幕文件名
        activity.fileName = AppHelper.getStringOrEmpty(activity.detailObject, "file");
        // Binding the header also copies the file name into activity.fileName, so every rebind of
        // row 0 overwrites that field.
        fileNameText.setText("字幕文件名: " + activity.fileName);

        // 备注
        String remarkContent = AppHelper.getStringOrEmpty(activity.detailObject, "remark");
        // An empty remark hides both the remark title and its text, so no empty section appears.
        // Both views are set explicitly either way, so a recycled header never keeps an old state.
        if (!remarkContent.equals(""))
        {
            remarkText.setText(remarkContent);
            convertView.findViewById(R.id.remark_title).setVisibility(View.VISIBLE);
            remarkText.setVisibility(View.VISIBLE);
        }
        else
        {
            convertView.findViewById(R.id.remark_title).setVisibility(View.GONE);
            remarkText.setVisibility(View.GONE);
        }

        // 点评
        commentsEntry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the comments entry opens the full comment list through the activity.
                activity.openAllComments();
            }
        });

        // 广告图
        picView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                AppHelper.getScreenWidth(activity.context) * 216 / 1020
        ));
        // The banner was just sized to a height of screen width × 216 / 1020, which keeps a
        // 1020:216 ratio. For example, a 1080 px wide screen gives 1080 × 216 / 1020 = 228 px,
        // because integer division drops the remainder.
        JSONObject subtitlePicInfo = BaseApplication.getConfig("subtitle_show");
        // With no subtitle_show config, the banner's visibility is not changed here, so it keeps
        // whatever state the view already has.
        if (subtitlePicInfo != null)
        {
            String subtitlePicUrl = AppHelper.getStringOrEmpty(subtitlePicInfo, "pic");
            if (subtitlePicUrl == null || subtitlePicUrl.equals(""))
            {
                picView.setVisibility(View.GONE);
            }
            else
            {
                picView.setVisibility(View.VISIBLE);
                AppHelper.displayImage(picView, subtitlePicUrl);
                // The listener gets the whole config object so that it can read the "link" field
                // when tapped.
                picView.setOnClickListener(new PicLinkClickListener(this, subtitlePicInfo));
            }
        }

        // The resource id may be empty. In that case the poster listener shows an alert instead of
        // opening the resource screen.
        String resourceId = AppHelper.getStringOrEmpty(activity.detailObject, "resourceid");
        posterView.setOnClickListener(new ResourceOpenClickListener(this, resourceId));
    }

    private void bindCommentItem(View convertView, int position)
    {
        // Adapter position p maps to comment index p - 1, the same offset getItem uses, so
        // position 1 shows the first comment.
        JSONObject commentItem = AppHelper.getJsonObjectAt(activity.comments, position - 1);

        ImageView userPicView = ImageView.class.cast(convertView.findViewById(R.id.userpic));
        AppHelper.displayImage(userPicView, AppHelper.getStringOrEmpty(commentItem, "avatar"));
        TextView nicknameText = TextView.class.cast(convertView.findViewById(R.id.nickname));
        nicknameText.setText(AppHelper.getStringOrEmpty(commentItem, "nickname"));
        TextView groupNameText = TextView.class.cast(convertView.findViewById(R.id.group_name));
        groupNameText.setText(AppHelper.getStringOrEmpty(commentItem, "group_name"));
        TextView contentText = TextView.class.cast(convertView.findViewById(R.id.content));
        contentText.setText(AppHelper.getStringOrEmpty(commentItem, "content"));
        TextView goodText = TextView.class.cast(convertView.findViewById(R.id.good));
        goodText.setText(AppHelper.getStringOrEmpty(commentItem, "good"));
        ImageView goodIcon = ImageView.class.cast(convertView.findViewById(R.id.good_icon));
        // The icon states come from the activity's own isLiked and isDisliked records, keyed by
        // comment id. The counts shown next to them come from the server fields good and bad.
        if (activity.isLiked(AppHelper.getStringOrEmpty(commentItem, "id")))
        {
            ResponseLogger.log("----------------> good!" + AppHelper.getStringOrEmpty(commentItem, "id"));
            goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.button_good_selected));
        }
        else
        {
            ResponseLogger.log("----------------> not good!" + AppHelper.getStringOrEmpty(commentItem, "id"));
            goodIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.button_good));
        }
        TextView badText = TextView.class.cast(convertView.findViewById(R.id.bad));
        badText.setText(AppHelper.getStringOrEmpty(commentItem, "bad"));
        ImageView badIcon = ImageView.class.cast(convertView.findViewById(R.id.bad_icon));
        if (activity.isDisliked(AppHelper.getStringOrEmpty(commentItem, "id")))
        {
            badIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.button_bad_selected));
        }
        else
        {
            badIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.button_bad));
        }
        TextView hotView = (TextView) convertView.findViewById(R.id.hot);
        // Only hot == 1 shows the badge. Every other value hides it, which also clears a badge
        // left on a recycled row.
        int hotFlag = AppHelper.getIntOrZero(commentItem, "hot");
        if (hotFlag == 1)
        {
            hotView.setVisibility(View.VISIBLE);
        }
        else
        {
            hotView.setVisibility(View.GONE);
        }
        TextView datelineFormatText = TextView.class.cast(convertView.findViewById(R.id.dateline_format));
        datelineFormatText.setText(AppHelper.getStringOrEmpty(commentItem, "dateline_format"));
        JSONArray replyArray = AppHelper.getJsonArray(commentItem, "reply");
        LinearLayout repliesPanel = (LinearLayout) convertView.findViewById(R.id.replies_panel);
        TextView replyCountText = TextView.class.cast(convertView.findViewById(R.id.reply_count));
        // A null reply array hides the panel and shows a count of 0. Otherwise the panel is
        // emptied first, because a recycled row still holds the previous comment's reply views.
        if (replyArray == null)
        {
            repliesPanel.setVisibility(View.GONE);
            replyCountText.setText("0");
        }
        else
        {
            replyCountText.setText(replyArray.length() + "");
            repliesPanel.setVisibility(View.VISIBLE);
            repliesPanel.removeAllViews();

            for (int i = 0; i < replyArray.length(); ++i)
            {
                JSONObject replyItem = AppHelper.getJsonObjectAt(replyArray, i);
                // Each reply row is inflated without a parent and without attaching, then added to
                // the panel by addView.
                View replyItemView = LayoutInflater.from(activity.context).inflate(R.layout.activity_subtitle_show_comment_item_reply, null, false);
                TextView replyNicknameText = TextView.class.cast(replyItemView.findViewById(R.id.nickname));
                replyNicknameText.setText(AppHelper.getStringOrEmpty(replyItem, "nickname"));
                TextView replyGroupNameText = TextView.class.cast(replyItemView.findViewById(R.id.group_name));
                replyGroupNameText.setText(AppHelper.getStringOrEmpty(replyItem, "group_name"));
                TextView replyContentText = TextView.class.cast(replyItemView.findViewById(R.id.content));
                replyContentText.setText(AppHelper.getStringOrEmpty(replyItem, "content"));
                TextView replyDateLineText = TextView.class.cast(replyItemView.findViewById(R.id.dateline_format));
                replyDateLineText.setText(AppHelper.getStringOrEmpty(replyItem, "dateline_format"));
                repliesPanel.addView(replyItemView);
            }
        }

        String commentId = AppHelper.getStringOrEmpty(commentItem, "id");
        String commentNickName = AppHelper.getStringOrEmpty(commentItem, "nickname");
        // The listeners are rebuilt on every bind so that the captured id and position always
        // match the comment now shown in this recycled view.
        goodIcon.setOnClickListener(new CommentGoodClickListener(this, commentId, position));
        badIcon.setOnClickListener(new CommentBadClickListener(this, commentId, position));
        // A tap anywhere on the row goes to the reply listener, which sets or clears the
        // activity's reply target.
        convertView.setOnClickListener(new CommentReplyClickListener(this, commentId, commentNickName, position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A view is inflated only when none is recycled. Because of the view-type split, a
        // recycled view already has the layout that matches this position.
        if (convertView == null)
        {
            if (position == 0)
            {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.subtitle_show_head, parent, false);
            }
            else
            {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_subtitle_show_comments_item, parent, false);
            }
        }

        // Binding runs on every call, including for recycled views, so every field is rewritten
        // for the current position.
        if (position == 0)
        {
            this.bindResourceInfo(convertView, position);
        }
        else
        {
            this.bindCommentItem(convertView, position);
        }

        return convertView;
    }
}
