/*
 * Adapts NewsListFragment.items, a JSONArray of row objects, to the list view. It reads the
 * fragment's field on every call, so when a callback replaces or merges items and calls
 * notifyDataSetChanged, the list redraws from the new array. Each row uses the uinewslistcell
 * layout, with a NewsViewHolder cached in the view's tag.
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

class NewsAdapter extends BaseAdapter {
    final NewsListFragment fragment;

    public NewsAdapter(NewsListFragment frag) {
        fragment = frag;
    }

    @Override
    public int getCount() {
        // A null items array is shown as an empty list rather than failing on length().
        if (fragment.items == null)
            return 0;
        return fragment.items.length();
    }

    @Override
    public Object getItem(int position) {
        return AppHelper.getJsonObjectAt(fragment.items, position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular row once
        // items is replaced or merged.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There is a single layout for all rows, so every recycled view carries a NewsViewHolder
        // tag and the cast below holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder vh = null;

        // Views are inflated and looked up once per cell. Recycled views reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.uinewslistcell, null);
            vh = new NewsViewHolder();
            vh.poster = (ImageView) convertView.findViewById(R.id.newsPoster);
            vh.title = (TextView) convertView.findViewById(R.id.newsTitle);
            vh.kindLabel = (TextView) convertView.findViewById(R.id.newsKind);
            vh.dateLabel = (TextView) convertView.findViewById(R.id.newsDateTime);
            vh.countLabel = (TextView) convertView.findViewById(R.id.commentCount);
            vh.downloadLabel = (TextView) convertView.findViewById(R.id.downloadCount);
            convertView.setTag(vh);
        } else {
            vh = (NewsViewHolder) convertView.getTag();
        }

        // Row object at this position in the fragment's current items. Each field below is read
        // through getStringOrEmpty.
        JSONObject data = (JSONObject) this.getItem(position);

        AppHelper.displayImage(vh.poster, AppHelper.getStringOrEmpty(data, "poster_b"));
        vh.title.setText(AppHelper.getStringOrEmpty(data, "title"));
        vh.dateLabel.setText(AppHelper.formatRelativeTime(AppHelper.getStringOrEmpty(data, "dateline")));

        // These three labels get the same constant text on every bind, which also overwrites
        // whatever a recycled row showed before.
        vh.countLabel.setText("???");
        vh.downloadLabel.setText("???");
        vh.kindLabel.setText("???");

        return convertView;
    }
}
