/*
 * Feeds a list view from the owning fragment's resource array, optionally mixing in one banner row
 * whose image URL is the fragment's picUrl. getCount, getItemViewType and getItem all apply the
 * same placement rule. With a banner and at least two resources, the banner takes position 2 and
 * later resources shift down one. With fewer resources, the banner sits last. getView inflates or
 * reuses a row for its view type, keeps the holder in the view tag, then binds either the banner
 * or the resource fields.
 */
package com.dranoro.zimuzu.resourcelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONObject;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

/**
 * 资源部分：listView的Adapter
 */
class ResourceAdapter extends BaseAdapter {

    /**
     * Source of picUrl and resourceList, read again on every call; the adapter keeps no other
     * state.
     */
    final MovieListFragment fragment;

    public ResourceAdapter(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the banner row and type 0 a resource row; the default of 1 survives only at
        // the banner's slot.
        int viewType = 1;
        // 有广告图
        if (null != fragment.picUrl && !fragment.picUrl.equals("")) {
            // 广告图出现在第3个
            if (fragment.resourceList.length() >= 2) {
                // 广告图在位置2为1，在别的位置为0
                if (position != 2) viewType = 0;
            } else {
                // With one resource, position 0 is that resource and position 1 the trailing
                // banner; with none, position 0 is the banner.
                if (position < fragment.resourceList.length()) viewType = 0;
            }
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, so that recycled views never cross
        // between the two layouts.
        return 2;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (null != fragment.picUrl && !fragment.picUrl.equals("")) {
            // The banner adds one row, e.g. five resources plus a banner give a count of 6.
            count = 1;
        }
        if (fragment.resourceList != null) {
            count += fragment.resourceList.length();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Stays null at the banner slot, which is fine because getView sends that slot to
        // bindPosterItem instead of bindResourceItem.
        JSONObject item = null;
        if (null != fragment.picUrl && !fragment.picUrl.equals("")) {
            // 广告图出现在第3个
            if (fragment.resourceList.length() >= 2) {
                // 广告图在位置2，item不做处理
                if (position == 2) {
                    // do nothing
                }
                // 广告图前面的处理
                else if (position < 2) {
                    item = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
                // 后面的往前提1位
                else {
                    // Example: with a banner, position 4 maps to resourceList index 3.
                    item = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                }
            }
            // 数据不足2条，广告图在最后
            else {
                if (position < fragment.resourceList.length()) {
                    // 广告图在后面，所以不处理数组位置
                    item = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
            }
        } else {
            item = AppHelper.getJsonObjectAt(fragment.resourceList, position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row, not the data in it.
        return position;
    }

    private void bindPosterItem(PosterHolder holder, int position) {
        AppHelper.displayImage(holder.poster, fragment.picUrl);
        // A new listener is attached on every bind, replacing whatever a recycled view carried
        // before.
        holder.poster.setOnClickListener(new PosterClickListener(this));
    }

    private void bindResourceItem(ResourceViewHolder holder, int position) {
        // Only reached for type-0 positions, so getItem returns a resource entry here rather than
        // the banner's null.
        JSONObject resource = (JSONObject) getItem(position);
        // 头条简要信息
        holder.cnName.setText(AppHelper.getStringOrEmpty(resource, "cnname"));
        holder.cnName.requestLayout();
        holder.enName.setText("原名: " + AppHelper.getStringOrEmpty(resource, "enname"));
        holder.playStatus.setText("状态: " + AppHelper.getStringOrEmpty(resource, "play_status"));
        String channel = AppHelper.getStringOrEmpty(resource, "channel");
        // Maps the channel code to a display label, falling back to a generic label for unknown or
        // missing values.
        if (channel.equals("tv")) {
            holder.channelType.setText("电视剧");
        } else if (channel.equals("movie")) {
            holder.channelType.setText("电影");
        } else if (channel.equals("openclass")) {
            holder.channelType.setText("公开课");
        } else {
            holder.channelType.setText("其它");
        }
        holder.area.setText("区域: " + AppHelper.getStringOrEmpty(resource, "area"));
        holder.category.setText("类型: " + AppHelper.getStringOrEmpty(resource, "category"));
        holder.remark.setText("说明: " + AppHelper.getStringOrEmpty(resource, "remark"));
        // 处理评分星星
        String score = AppHelper.getStringOrEmpty(resource, "score");
        // An empty score becomes 0 because Float.parseFloat rejects an empty string.
        if (score.equals("")) score = "0";
        // 评分文字
        holder.score.setText(score);
        // 评分控件
        float fScore = Float.parseFloat(score) / 2;
        // The score is halved, then truncated: 8.6 becomes 4.3 and shows 4 stars.
        holder.ratingBar.setStar((int) fScore);
        holder.ratingBar.setmClickable(false);
        // TOP
        holder.rank.setText("TOP: " + AppHelper.getStringOrEmpty(resource, "rank"));
        // 海报
        AppHelper.displayImage(holder.poster, AppHelper.getStringOrEmpty(resource, "poster_b"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both holders start as empty instances; only the one matching the view type is replaced
        // and used.
        ResourceViewHolder resourceHolder = new ResourceViewHolder();
        PosterHolder posterHolder = new PosterHolder();
        int viewType = getItemViewType(position);
        // 创建新的ConvertView
        if (null == convertView) {
            if (viewType == 0) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.ranked_list_item, null);
                resourceHolder = fragment.createItemHolder(convertView);
                // The tag carries the holder, so a recycled view of the same type can be rebound
                // without calling createItemHolder again.
                convertView.setTag(resourceHolder);
            } else {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.fragment_all_header, null);
                posterHolder = fragment.createHeaderHolder(convertView);
                convertView.setTag(posterHolder);
            }
        }
        // 重用ConvertView
        else {
            if (viewType == 0) {
                // The cast holds because, with two view types declared, the list view hands back
                // only views created for this position's type.
                resourceHolder = (ResourceViewHolder) convertView.getTag();
            } else {
                posterHolder = (PosterHolder) convertView.getTag();
            }
        }
        // 绑定item
        if (viewType == 0) {
            bindResourceItem(resourceHolder, position);
        } else {
            bindPosterItem(posterHolder, position);
        }
        return convertView;
    }
}
