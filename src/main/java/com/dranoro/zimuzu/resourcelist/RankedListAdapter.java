/*
 * Feeds ResourceAllFragment's list: each JSON entry of resourceList becomes an item row, and one
 * extra banner row is added when picUrl is non-empty. getCount, getItem and getItemViewType share
 * the same position layout. getView uses the view type to inflate or reuse a row and then hands it
 * to bindItem or bindBanner. The banner sits at position 2 once there are two or more entries, and
 * after the entries otherwise.
 */
package com.dranoro.zimuzu.resourcelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class RankedListAdapter extends BaseAdapter {
    final ResourceAllFragment fragment;
    public RankedListAdapter(ResourceAllFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the configured banner image; the position argument is not read.
     */
    private void bindBanner(RankedBannerHolder holder, int position) {
        AppHelper.displayImage(holder.posterView, fragment.picUrl);
        holder.posterView.setOnClickListener(new RankedBannerClickListener(this));
    }

    private void bindItem(RankedItemHolder holder, int position) {
        JSONObject json = (JSONObject) getItem(position);

        holder.title.setText(AppHelper.getStringOrEmpty(json, "cnname"));
        holder.title.requestLayout();

        // Original name
        holder.originalName.setText("原名: " + AppHelper.getStringOrEmpty(json, "enname"));

        // Play status
        holder.playStatus.setText("状态: " + AppHelper.getStringOrEmpty(json, "play_status"));

        // Channel type
        String channel = AppHelper.getStringOrEmpty(json, "channel");
        // Maps the channel code to a fixed display label; any other code, including an empty one,
        // gets the fallback label.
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

        // An empty score becomes 0, since Float.parseFloat throws on an empty string.
        if (score.equals("")) {
            score = "0";
        }

        holder.score.setText(score);
        // Scores are halved and truncated to whole stars, e.g. 7.8 gives 3.9 and then 3 stars.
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

        // One extra row for the banner, e.g. 5 entries with a banner give a count of 6.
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
                // Position 2 is the banner. Positions after it shift back by one, e.g. position 5
                // reads index 4, while positions 0 and 1 read their own index.
                if (position == 2) {
                    // The banner row carries no data
                } else if (position > 2) {
                    object = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                } else {
                    object = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
            } else {
                // With fewer than two entries the banner comes last, so only positions below the
                // length hold data.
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
        // Defaults to 0 for items; 1 marks the banner, at exactly the positions where getItem
        // returns null.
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
        // These fresh holders are replaced by the inflated or tagged ones below; only the one
        // matching viewType is used.
        RankedItemHolder itemHolder = new RankedItemHolder();
        RankedBannerHolder imageHolder = new RankedBannerHolder();

        int viewType = getItemViewType(position);

        // A new row is inflated from the layout for its type and stores its holder as the tag,
        // while a recycled row reuses that tag. The cast matches because ListView only recycles a
        // view into a position of the same view type, and getViewTypeCount allows two types.
        if (view == null) {
            if (viewType == 0) {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_item, null);
                itemHolder = fragment.createViewHolder(view);
                view.setTag(itemHolder);
            } else {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_header, null);
                imageHolder = fragment.createImageHolder(view);
                view.setTag(imageHolder);
            }
        } else {
            if (viewType == 0) {
                itemHolder = (RankedItemHolder) view.getTag();
            } else {
                imageHolder = (RankedBannerHolder) view.getTag();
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
