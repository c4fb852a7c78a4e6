/*
 * Feeds ShowListFragment's dataArray to a ListView and, when picUrl is non-empty, inserts one
 * picture row. getCount, getItem and getItemViewType decide the row layout the same way: from two
 * rows up the picture is position 2 and the rows after it move down one place; below two rows it
 * is the last position. getView picks one of two layouts by view type, stores the holder from the
 * fragment in the view's tag, and fills either a resource row or the picture.
 */
package com.dranoro.zimuzu.resourcelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ShowListAdapter extends BaseAdapter {

    final ShowListFragment fragment;

    public ShowListAdapter(ShowListFragment tvResFragment) {
        this.fragment = tvResFragment;
    }

    /**
     * Loads picUrl into the poster and sets a new listener that opens the fragment's linkUrl;
     * position is unused.
     */
    private void bindHeader(HeaderHolder holder, int position) {
        AppHelper.displayImage(holder.posterView, fragment.picUrl);
        holder.posterView.setOnClickListener(new ResourcePosterClickListener(this));
    }

    /**
     * Called only for type 0 positions, where getItem yields a data row rather than the picture's
     * null.
     */
    private void bindItem(ResourceHolder holder, int position) {
        JSONObject item = (JSONObject) getItem(position);
        holder.titleView.setText(AppHelper.getStringOrEmpty(item, "cnname"));
        holder.titleView.requestLayout();

        holder.originalNameView.setText("原名: " + AppHelper.getStringOrEmpty(item, "enname"));
        holder.statusView.setText("状态: " + AppHelper.getStringOrEmpty(item, "play_status"));

        // Unknown channels, including an empty one, show as the last label.
        String type = AppHelper.getStringOrEmpty(item, "channel");
        if (type.equals("tv")) {
            holder.typeView.setText("电视剧");
        } else if (type.equals("movie")) {
            holder.typeView.setText("电影");
        } else if (type.equals("openclass")) {
            holder.typeView.setText("公开课");
        } else {
            holder.typeView.setText("其它");
        }

        holder.areaView.setText("区域: " + AppHelper.getStringOrEmpty(item, "area"));

        holder.categoryView.setText("类型: " + AppHelper.getStringOrEmpty(item, "category"));
        holder.remarkView.setText("说明: " + AppHelper.getStringOrEmpty(item, "remark"));

        String scoreStr = AppHelper.getStringOrEmpty(item, "score");
        // Falls back to "0" so parseFloat below gets a number; the row then shows 0 and no stars.
        if (scoreStr.equals("")) {
            scoreStr = "0";
        }
        holder.scoreView.setText(scoreStr);

        // The score is halved, then truncated: "9.1" gives 4.55 and 4 stars; non-numeric text
        // makes parseFloat throw NumberFormatException.
        float scoreNumber = Float.parseFloat(scoreStr) / 2;
        holder.ratingBar.setStar((int) scoreNumber);
        holder.ratingBar.setmClickable(false);

        holder.topView.setText("TOP: " + AppHelper.getStringOrEmpty(item, "rank"));

        String posterUrl = AppHelper.getStringOrEmpty(item, "poster_b");
        AppHelper.displayImage(holder.posterView, posterUrl);
    }

    @Override
    public int getCount() {
        // E.g. 3 rows and a picture give 4; no picture and no dataArray give 0.
        int i = 0;
        // 如有图片，加上图片也作为一行数据
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {
            i += 1;
        }
        if (fragment.dataArray != null) {
            i += fragment.dataArray.length();
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // With picUrl and 4 rows, positions 0 and 1 are rows 0 and 1, position 2 is the picture
        // and gives null, and positions 3 and 4 are rows 2 and 3. With 0 rows, position 0 is the
        // picture.
        JSONObject content = null;
        // This branch calls dataArray.length() without the null check that getCount makes, so
        // dataArray must be set whenever picUrl is.
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {

            if (fragment.dataArray.length() >= 2) {
                if (position == 2) {
                    // 第三行为图片
                } else if (position > 2) {
                    // 第三行之后的数据需-1，因为第三行为图片，不是数据
                    content = AppHelper.getJsonObjectAt(fragment.dataArray, position - 1);
                } else {
                    content = AppHelper.getJsonObjectAt(fragment.dataArray, position);
                }
            } else {
                if (position < fragment.dataArray.length()) {
                    content = AppHelper.getJsonObjectAt(fragment.dataArray, position);
                }
            }
        } else {
            content = AppHelper.getJsonObjectAt(fragment.dataArray, position);
        }
        return content;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only where getItem returns null for the picture, keeping the two methods in
        // step.
        if (fragment.picUrl != null && !fragment.picUrl.equals("")) {

            if (fragment.dataArray.length() >= 2) {
                if (position == 2) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                if (position < fragment.dataArray.length()) {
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
        // Two view types, so a recycled convertView always matches the type of its row and the
        // casts below hold.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ResourceHolder resourceHolder = new ResourceHolder();
        HeaderHolder headerHolder = new HeaderHolder();
        int itemViewType = getItemViewType(position);

        if (convertView == null) {
            if (itemViewType == 0) {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.resource_list_item, null);
                // Resource列表配置
                resourceHolder = fragment.createItemHolder(view);
                view.setTag(resourceHolder);
            } else {
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.gallery_list_item_poster, null);
                headerHolder = fragment.initHeaderHolder(view);
                view.setTag(headerHolder);
            }
        } else {
            if (itemViewType == 0) {
                resourceHolder = (ResourceHolder) view.getTag();
            } else {
                headerHolder = (HeaderHolder) view.getTag();
            }
        }

        if (itemViewType == 0) {
            bindItem(resourceHolder, position);
        } else {
            bindHeader(headerHolder, position);
        }
        return view;
    }

}
