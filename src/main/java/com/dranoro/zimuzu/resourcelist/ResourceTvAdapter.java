/*
 * Feeds ResourceTvFragment's resourceList to a ListView, adding one picture row when picUrl is
 * non-empty. getCount, getItem and getItemViewType share one layout: with two or more rows the
 * picture sits at position 2 and later rows shift down by one; with fewer rows it comes last.
 * getView inflates one of two layouts by view type, keeps the fragment-built holder in the view's
 * tag, and binds either a resource row or the picture.
 */
package com.dranoro.zimuzu.resourcelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceTvAdapter extends BaseAdapter {

    final ResourceTvFragment fragment;

    public ResourceTvAdapter(ResourceTvFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    /**
     * Shows picUrl and attaches a listener that opens the fragment's link; position is unused.
     */
    private void bindHeader(TvPosterHolder holder, int position) {
        AppHelper.displayImage(holder.poster, fragment.picUrl);
        holder.poster.setOnClickListener(new ResourceTvPosterClickListener(this));
    }

    /**
     * Only reached for view type 0, so getItem returns a row here, not the null of the picture
     * position.
     */
    private void bindItem(ResourceTvItemHolder tvHolder, int position) {
        JSONObject item = (JSONObject) getItem(position);
        tvHolder.titleView.setText(AppHelper.getStringOrEmpty(item, "cnname"));
        tvHolder.titleView.requestLayout();

        tvHolder.originalNameView.setText("原名: " + AppHelper.getStringOrEmpty(item, "enname"));
        tvHolder.statusView.setText("状态: " + AppHelper.getStringOrEmpty(item, "play_status"));

        // Any channel but tv, movie or openclass, empty included, falls to the last branch.
        String type = AppHelper.getStringOrEmpty(item, "channel");
        if (type.equals("tv")) {
            tvHolder.typeView.setText("电视剧");
        } else if (type.equals("movie")) {
            tvHolder.typeView.setText("电影");
        } else if (type.equals("openclass")) {
            tvHolder.typeView.setText("公开课");
        } else {
            tvHolder.typeView.setText("其它");
        }

        tvHolder.areaView.setText("区域: " + AppHelper.getStringOrEmpty(item, "area"));
        tvHolder.categoryView.setText("类型: " + AppHelper.getStringOrEmpty(item, "category"));
        tvHolder.remarkView.setText("说明: " + AppHelper.getStringOrEmpty(item, "remark"));

        String scoreStr = AppHelper.getStringOrEmpty(item, "score");
        // An empty score shows and rates as 0, and this keeps parseFloat below from throwing on an
        // empty string.
        if (scoreStr.equals("")) {
            scoreStr = "0";
        }
        tvHolder.scoreView.setText(scoreStr);

        // Halves and truncates to whole stars, e.g. "7.6" gives 3.8 and 3 stars; a non-numeric
        // score throws NumberFormatException.
        float scoreNumber = Float.parseFloat(scoreStr) / 2;
        tvHolder.ratingBar.setStar((int) scoreNumber);
        tvHolder.ratingBar.setmClickable(false);

        tvHolder.topView.setText("TOP: " + AppHelper.getStringOrEmpty(item, "rank"));

        String posterUrl = AppHelper.getStringOrEmpty(item, "poster_b");
        AppHelper.displayImage(tvHolder.posterView, posterUrl);
    }

    @Override
    public int getCount() {
        // Example: picUrl set and 5 rows gives 6; no picUrl and a null list gives 0.
        int i = 0;
        // 如有图片，加上图片也作为一行数据
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            i += 1;
        }
        if (fragment.resourceList != null) {
            i += fragment.resourceList.length();
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // With picUrl and 5 rows, positions 0 and 1 give rows 0 and 1, position 2 gives null for
        // the picture, and positions 3 to 5 give rows 2 to 4. With 1 row, position 0 gives row 0
        // and position 1 gives null.
        JSONObject content = null;
        // Unlike getCount, this reads resourceList without a null check, so resourceList must be
        // set whenever picUrl is.
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {

            if (fragment.resourceList.length() >= 2) {
                if (position == 2) {
                    // 第三行为图片
                } else if (position > 2) {
                    // 第三行之后的数据需-1，因为第三行为图片，不是数据
                    content = AppHelper.getJsonObjectAt(fragment.resourceList, position - 1);
                } else {
                    content = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
            } else {
                if (position < fragment.resourceList.length()) {
                    content = AppHelper.getJsonObjectAt(fragment.resourceList, position);
                }
            }
        } else {
            content = AppHelper.getJsonObjectAt(fragment.resourceList, position);
        }
        return content;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks exactly the position for which getItem gives null: 2 with two or more rows,
        // else the last one.
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {

            if (fragment.resourceList.length() >= 2) {
                if (position == 2) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                if (position < fragment.resourceList.length()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the ListView hand back a convertView only for rows of its own type, so the
        // tag casts below hold.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ResourceTvItemHolder resourceHolder = new ResourceTvItemHolder();
        TvPosterHolder posterHolder = new TvPosterHolder();
        int itemViewType = getItemViewType(position);

        if (convertView == null) {
            if (itemViewType == 0) {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.resource_list_item, null);
                // Resource列表配置
                resourceHolder = fragment.createViewHolder(view);
                view.setTag(resourceHolder);
            } else {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.gallery_list_item_poster, null);
                posterHolder = fragment.createImageHolder(view);
                view.setTag(posterHolder);
            }
        } else {
            if (itemViewType == 0) {
                resourceHolder = (ResourceTvItemHolder) view.getTag();
            } else {
                posterHolder = (TvPosterHolder) view.getTag();
            }
        }

        if (itemViewType == 0) {
            bindItem(resourceHolder, position);
        } else {
            bindHeader(posterHolder, position);
        }
        return view;
    }

}
