/*
 * Adapter that shows the fragment's items JSON array as feed rows. getCount and getItem read the
 * array from the fragment on every call. getView reuses recycled rows through a
 * FeedListViewHolder, then fills the poster, title and relative date.
 */
package com.dranoro.zimuzu.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class FeedListAdapter extends BaseAdapter {
    public FeedListAdapter(final FeedListFragment fragment) {
        this.fragment = fragment;
    }

    final FeedListFragment fragment;

    @Override
    public int getCount() {
        // A null items array counts as an empty list, so the list asks for no rows before data
        // arrives.
        return fragment.items == null ? 0 : fragment.items.length();
    }

    @Override
    public Object getItem(int position) {
        return AppHelper.getJsonObjectAt(fragment.items, position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the array changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedListViewHolder holder;
        if (convertView == null) {
            // A new row is built, and its views are looked up once, only when the list offers no
            // recycled view. The holder is stored as the view's tag for later reuse.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.news_feed_item1, null);
            holder = new FeedListViewHolder();
            holder.poster = (ImageView) convertView
                    .findViewById(R.id.news_poster);
            holder.title = (TextView) convertView
                    .findViewById(R.id.news_title);
            holder.comments = (TextView) convertView
                    .findViewById(R.id.news_comments);
            holder.date = (TextView) convertView.findViewById(R.id.news_date);
            holder.views = (TextView) convertView.findViewById(R.id.news_views);
            holder.likes = (TextView) convertView.findViewById(R.id.news_likes);
            convertView.setTag(holder);
        } else {
            // The cast holds because each row inflated here is tagged with a FeedListViewHolder,
            // and there is only one view type.
            holder = (FeedListViewHolder) convertView.getTag();
        }

        // The item is read by position on every bind, so a recycled row shows whatever the array
        // holds now.
        var data = (JSONObject) this.getItem(position);
        AppHelper.displayImage(holder.poster,
                AppHelper.getStringOrEmpty(data, "poster_b"));
        holder.title.setText(AppHelper.getStringOrEmpty(data, "title"));
        // dateline is passed as a string to AppHelper.formatRelativeTime, whose result is the
        // shown date text.
        holder.date
                .setText(AppHelper.formatRelativeTime(AppHelper
                        .getStringOrEmpty(data, "dateline")));
        holder.views.setText("???");
        holder.likes.setText("???");
        holder.comments.setText("???");

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
