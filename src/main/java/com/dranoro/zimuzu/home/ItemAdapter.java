/*
 * Turns ResourceListFragment's state into list rows: a sign-in row at position 0, a favorite-count
 * row at position 1, then resource items, with a favorite-poster row added when favPic is
 * non-empty. getCount, getItem and getItemViewType must agree on one position map. getView
 * inflates a layout by view type and passes each row to a single bind method. The bind methods
 * read the owner's user, favCount, favPic and resourceList. For that reason, the callbacks that
 * replace resourceList call notifyDataSetChanged. Row listeners reach back to the fragment through
 * their owner chain.
 */
package com.dranoro.zimuzu.home;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

class ItemAdapter extends BaseAdapter {
    final ResourceListFragment owner;

    public ItemAdapter(ResourceListFragment owner) {
        this.owner = owner;
    }

    @Override
    /**
     * 行数:登录注册行 + 收藏数量行 + 资源列表项，
     * 有收藏海报时再加一行收藏海报行
     */
    public int getCount() {
        int count = 0;
        if (this.owner.favPic != null && !this.owner.favPic.equals("")) {
            count++;
        }

        if (this.owner.resourceList == null) {
            count += 2;
        } else {
            // Example: with favPic set and three resources the count is 1 + 2 + 3 = 6 rows;
            // without favPic it is 5.
            count += 2 + this.owner.resourceList.length();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        JSONObject itemJson = null;
        // Rows 0 and 1 carry no JSON item, so null is returned for them.
        if (position < 2) {
            itemJson = null;
        }
        else if (this.owner.favPic == null || this.owner.favPic.equals("")) {
            // Without a poster row, resources start at position 2, so position 4 maps to index 2.
            itemJson = AppHelper.getJsonObjectAt(this.owner.resourceList, position - 2);
        } else if (this.owner.resourceList.length() > 0) {
            // With a poster row, the first resource stays at position 2 and position 3 is the
            // poster, which yields null. Later positions shift by one: with three resources,
            // positions 4 and 5 map to indices 1 and 2.
            if (position != 2) {
                //如果有收藏海报，并且资源列表大于0，则资源列表需要减去收藏海报行
                if (position != 3) {
                    itemJson = AppHelper.getJsonObjectAt(this.owner.resourceList, position - 3);
                }
            } else {
                itemJson = AppHelper.getJsonObjectAt(this.owner.resourceList, position - 2);
            }
        }
        return itemJson;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    /**
     * 0:登录注册行
     * 1:收藏数量行
     * 2:普通列表项
     * 3:收藏海报行
     */
    public int getItemViewType(int position) {
        int type = 0;
        if (position < 2) {
            type = position;
        } else if (this.owner.favPic == null || this.owner.favPic.equals("")) {
            type = 2;
        } else {
            // This mirrors getItem. The poster sits at position 3 after the first resource. When
            // the list is empty it sits at position 2, which is then the last row because getCount
            // returns 3.
            if (this.owner.resourceList.length() > 0) {
                if (position == 3) {
                    type = 3;
                } else {
                    type = 2;
                }
            } else {
                type = 3;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Four types match the values 0 to 3 from getItemViewType. ListView only hands back a
        // convertView of the same type, which is why getView skips inflation when convertView is
        // non-null.
        return 4;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        int vt = getItemViewType(position);

        if (convertView == null) {
            if (vt == 0) {
                // Inflating against the parent with attachToRoot false builds list-row layout
                // params without adding the view; ListView attaches the returned view itself.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_info_sign_row, parent, false);
            } else if (vt == 1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_info_count_row, parent, false);
            } else if (vt == 2) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tv_list_item, parent, false);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_count, parent, false);
            }
        }

        // Binding runs for both fresh and recycled views, so each value set here overwrites what
        // the previous row left behind.
        if (vt == 0) {
            bindSignRow(convertView, position);
        } else if (vt == 1) {
            bindCount(convertView, position);
        } else if (vt == 2) {
            bindDetail(convertView, position);
        } else {
            bindPoster(convertView, position);
        }

        return convertView;
    }

    //绑定收藏海报
    private void bindPoster(View convertView, int position) {
        //收藏海报行
        ImageView img = (ImageView) convertView.findViewById(R.id.favoriteImage);
        // Poster height is screen width * 216 / 1020 in integer math: a 1080-pixel-wide screen
        // gives 233280 / 1020 = 228 pixels.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, AppHelper.getScreenWidth(owner.getActivity()) * 216 / 1020);
        img.setLayoutParams(p);
        AppHelper.displayImage(img, owner.favPic);

        // A new listener is set on every bind and replaces the previous one.
        img.setOnClickListener(new PosterClickListener(this));
    }

    /**
     * 绑定收藏数量显示状态
     */
    private void bindCount(View convertView, int position) {
        //收藏数量行
        TextView favName = (TextView) convertView.findViewById(R.id.favName);
        favName.setText(owner.favCount);
    }

    //绑定登录注册行
    private void bindSignRow(View convertView, int position) {
        //登录注册行:
        int width = AppHelper.getScreenWidth(owner.getActivity());
        // Height is about 5/9 of the screen width, truncated: a width of 1080 gives 600.
        int height = (int) (width * 0.5555556F);
        // AbsListView.LayoutParams is used because this view is the list row itself.
        AbsListView.LayoutParams ps = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                height);
        convertView.setLayoutParams(ps);
        ImageView signImg = (ImageView) convertView.findViewById(R.id.imgSignBg);
        TextView signText = (TextView) convertView.findViewById(R.id.textSignBound);
        // The name and avatar are read from owner.user on each bind, so a notifyDataSetChanged
        // shows a changed user.
        signText.setText(owner.user.name);
        ImageView btnSign = (ImageView) convertView.findViewById(R.id.btnSign);
        ImageView btnLogout = (ImageView) convertView.findViewById(R.id.btnLogout);
        AppHelper.displayImageSimple(signImg, owner.user.avatarUrl);
        btnLogout.setOnClickListener(new LogoutClickListener(this));
        btnSign.setOnClickListener(new UserSignClickListener(this));
    }

    //绑定资源项显示
    private void bindDetail(View convertView, int position) {
        ImageView itemPoster = (ImageView) convertView.findViewById(R.id.resourcePoster);
        TextView channel = (TextView) convertView.findViewById(R.id.channel);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView remark = (TextView) convertView.findViewById(R.id.remark);
        TextView textNextPrevue = (TextView) convertView.findViewById(R.id.textNextPrevue);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView category = (TextView) convertView.findViewById(R.id.category);
        TextView favorite = (TextView) convertView.findViewById(R.id.textFavorite);

        // For a type-2 row, getItem maps the position to its resourceList entry using the same
        // poster offset as getItemViewType.
        JSONObject resource = (JSONObject) getItem(position);
        final String cnname = AppHelper.getStringOrEmpty(resource, "cnname");
        final String itemId = AppHelper.getStringOrEmpty(resource, "itemid");
        final String posterUrl = AppHelper.getStringOrEmpty(resource, "poster_b");
        AppHelper.displayImage(itemPoster, posterUrl);

        String channelText = AppHelper.getStringOrEmpty(resource, "channel");
        // Unknown or missing channel values fall through to the "other" label.
        if (channelText.equals("tv")) {
            channel.setText("电视剧");
        } else if (channelText.equals("movie")) {
            channel.setText("电影");
        } else if (channelText.equals("openclass")) {
            channel.setText("公开课");
        } else {
            channel.setText("其它");
        }
        title.requestLayout();
        title.setText(cnname);
        category.setText("类型: " + AppHelper.getStringOrEmpty(resource, "category"));
        remark.setText("说明: " + AppHelper.getStringOrEmpty(resource, "remark"));

        //下一集信息栏：
        JSONArray playList = AppHelper.getJsonArray(resource, "prevue");
        // Only the first prevue entry is used, both for its t timestamp and for its play_time
        // text.
        if (playList.length() > 0) {
            textNextPrevue.setVisibility(View.VISIBLE);
            int playTime = AppHelper.getIntOrZero(AppHelper.getJsonObjectAt(playList, 0), "t");
            int startOfDay = AppHelper.getTodayStartTimestamp();
            // Take today's start S = 0 and t = 2*86400+100: interval = (2*86400+100)/86400 = 2
            // days left. A t from S to S+86400-1 gives 0 and reads as today; an earlier t reads
            // as aired.
            if (playTime >= startOfDay) {
                int interval = (playTime - startOfDay) / 86400;
                if (interval > 0) {
                    textNextPrevue.setText("下集: " +
                            AppHelper.getStringOrEmpty(AppHelper.getJsonObjectAt(playList, 0), "play_time") +
                            "(还有" + interval + "天)"
                    );
                } else {
                    textNextPrevue.setText("下集: " +
                            AppHelper.getStringOrEmpty(AppHelper.getJsonObjectAt(playList, 0), "play_time") +
                            "(今日播出)"
                    );
                }
            } else {
                textNextPrevue.setText("下集: " +
                        AppHelper.getStringOrEmpty(AppHelper.getJsonObjectAt(playList, 0), "play_time") +
                        "(已播放)"
                );
            }
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not a next
            // episode is listed.
            textNextPrevue.setVisibility(View.INVISIBLE);
        }

        String statusKey = "状态: ";
        // Html.fromHtml lets the label and the play_status value take separate colors in one
        // TextView.
        status.setText(Html.fromHtml("<font color='#B5BBC2'>" + statusKey + "</font><font color='#FB7852'>" + AppHelper.getStringOrEmpty(resource, "play_status") + "</font>"));

        // The confirm dialog opened by this listener shows cnname and removes by itemId.
        favorite.setOnClickListener(new FavoriteClickListener(this, cnname, itemId));
    }
}
