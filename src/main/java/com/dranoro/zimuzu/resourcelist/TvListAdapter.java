/*
 * Backs TvListFragment's list, with one row per entry of resourceList plus a banner row when
 * picUrl is non-empty. getView asks getItemViewType for the row kind and either inflates
 * listview_item or listview_header or reuses a recycled row and its tagged holder. It then fills
 * the row through bindItem, which reads its JSON through getItem, or through bindBanner. With two
 * or more entries the banner is row 2; with fewer it follows the entries.
 */
package com.dranoro.zimuzu.resourcelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class TvListAdapter extends BaseAdapter {
    final TvListFragment fragment;
    public TvListAdapter(TvListFragment fragment) {
        this.fragment = fragment;
    }

    private void bindBanner(TvBannerHolder holder, int position) {
        // Loads the banner from the fragment's picUrl and makes it tappable; the position argument
        // is not read.
        AppHelper.displayImage(holder.banner, fragment.picUrl);
        holder.banner.setOnClickListener(new TvBannerClickListener(this));
    }

    private void bindItem(TvItemHolder holder, int position) {
        // Reads its entry through getItem, so the banner offset is applied here too.
        JSONObject json = (JSONObject) getItem(position);

        holder.title.setText(AppHelper.getStringOrEmpty(json, "cnname"));
        holder.title.requestLayout();

        // Original name
        holder.originalName.setText("原名: " + AppHelper.getStringOrEmpty(json, "enname"));

        // Play status
        holder.playStatus.setText("状态: " + AppHelper.getStringOrEmpty(json, "play_status"));

        // Channel type
        String channel = AppHelper.getStringOrEmpty(json, "channel");
        // Unknown or empty channel codes fall through to the last, generic label.
        if (channel.equals("tv")) {
            holder.channelType.setText("电视剧");
        } else if (channel.equals("movie")) {
            holder.channelType.setText("电影");
        } else if (channel.equals("openclass")) {
            holder.channelType.setText("公开课");
        } else {
            holder.channelType.setText("其它");
        }

        // Area
        holder.area.setText("区域: " + AppHelper.getStringOrEmpty(json, "area"));

        // Category
        holder.category.setText("类型: " + AppHelper.getStringOrEmpty(json, "category"));

        // Remark
        holder.remark.setText("说明: " + AppHelper.getStringOrEmpty(json, "remark"));

        // Rating
        String score = AppHelper.getStringOrEmpty(json, "score");

        // A missing score is shown as 0, which also keeps Float.parseFloat from throwing on an
        // empty string.
        if (score.equals("")) {
            score = "0";
        }

        holder.score.setText(score);
        // Stars are half the score, truncated, e.g. a score of 9.5 gives 4 stars.
        holder.rating.setStar((int) (Float.parseFloat(score) / 2));
        holder.rating.setmClickable(false);

        // Rank
        holder.rank.setText("TOP: " + AppHelper.getStringOrEmpty(json, "rank"));

        // Poster
        String posterUrl = AppHelper.getStringOrEmpty(json, "poster_b");
        AppHelper.displayImage(holder.poster, posterUrl);
    }

    @Override
    public int getCount() {
        int count = 0;

        // The banner adds one row to the entry count, e.g. 3 entries become 4 rows; with no banner
        // the count equals the length.
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            count += 1;
        }

        if (fragment.resourceList != null) {
            count += fragment.resourceList.length();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        JSONObject object = null;

        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            if (fragment.resourceList.length() >= 2) {
                // Row 2 is the banner and maps to null, and later rows step back one, e.g. with 4
                // entries rows 0, 1, 3 and 4 read indexes 0, 1, 2 and 3.
                if (position == 2) {
                    // The banner row carries no data
                } else if (position > 2) {
                    object = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                } else {
                    object = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
            } else {
                // With zero or one entry, rows at or past the length are the banner and return
                // null.
                if (position < fragment.resourceList.length()) {
                    object = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
            }
        } else {
            object = AppHelper.getJsonObjectAt(fragment.resourceList, position);
        }

        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an item and type 1 the banner. Placement must match getItem and
        // TvListItemClickListener.
        int type = 0;

        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            if (fragment.resourceList.length() >= 2) {
                if (position == 2) {
                    type = 1;
                }
            } else {
                if (position >= fragment.resourceList.length()) {
                    type = 1;
                }
            }
        } else {
            type = 0;
        }

        return type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Placeholders only; the one matching the chosen view type is overwritten below before it
        // is used.
        TvItemHolder itemHolder = new TvItemHolder();
        TvBannerHolder imageHolder = new TvBannerHolder();

        int viewType = getItemViewType(position);

        // Inflated rows store their holder with setTag. Recycled rows come back only for positions
        // of the same view type, so the tag's cast matches the type computed above.
        if (view == null) {
            if (viewType == 0) {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_item, null);
                itemHolder = fragment.createItemHolder(view);
                view.setTag(itemHolder);
            } else {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_header, null);
                imageHolder = fragment.createHeaderHolder(view);
                view.setTag(imageHolder);
            }
        } else {
            if (viewType == 0) {
                itemHolder = (TvItemHolder) view.getTag();
            } else {
                imageHolder = (TvBannerHolder) view.getTag();
            }
        }

        if (viewType == 0) {
            bindItem(itemHolder, position);
        } else {
            bindBanner(imageHolder, position);
        }

        return view;
    }
}
