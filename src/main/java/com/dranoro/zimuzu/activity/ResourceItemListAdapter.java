/*
 * Feeds the resource item list from the activity's items JSON array, reading that field on every
 * call, so assigning a new array and calling notifyDataSetChanged is enough to refresh. Each row
 * is inflated once and its text views are cached in a holder stored on the view's tag. Later rows
 * reuse those views while name, format, a season/episode label and an optional size are filled in.
 */
package com.dranoro.zimuzu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class ResourceItemListAdapter extends BaseAdapter {
    final ResourceItemListActivity activity;

    public ResourceItemListAdapter(ResourceItemListActivity activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        // A null array counts as empty, so the list can be shown before any data arrives.
        return activity.items == null ? 0 : activity.items.length();
    }

    public Object getItem(int position) {
        return AppHelper.getJsonObjectAt(activity.items, position);
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ResourceItemViewHolder holder = null;

        // Only one row layout exists, so a recycled view always carries a holder set in this
        // branch.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.resource_item_row, parent, false);
            holder = new ResourceItemViewHolder();

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.format = (TextView) convertView.findViewById(R.id.format);
            holder.size = (TextView) convertView.findViewById(R.id.size);
            holder.seasonEpisode = (TextView) convertView.findViewById(R.id.season_episode);
            convertView.setTag(holder);
        } else {
            holder = (ResourceItemViewHolder) convertView.getTag();
        }

        JSONObject item = (JSONObject) getItem(position);
        holder.name.setText(AppHelper.getStringOrEmpty(item, "name"));
        holder.format.setText(AppHelper.getStringOrEmpty(item, "format"));

        String season = AppHelper.getStringOrEmpty(item, "season");
        String episode = AppHelper.getStringOrEmpty(item, "episode");
        String seasonEpisode = "";

        // Example: season "" with episode "5" gives 第5集. Season "2" with no episode gives just the
        // resource type name for "2". With both set, that name is followed by 第5集.
        if (season == null || season.equals("")) {
            seasonEpisode = "第"+episode+"集";
        } else {
            if (episode == null || episode.equals("")) {
                seasonEpisode = AppHelper.getResourceTypeName(season);
            } else {
                seasonEpisode = AppHelper.getResourceTypeName(season)+"第"+episode+"集";
            }
        }
        holder.seasonEpisode.setText(seasonEpisode);

        String size = AppHelper.getStringOrEmpty(item, "size");

        // The size line is hidden for an empty value or "0". Visibility is set in both branches
        // because rows are reused and would otherwise keep the previous row's state.
        if (size != null && !size.equals("0") && !size.equals("")) {
            holder.size.setVisibility(View.VISIBLE);
            holder.size.setText(size);
        } else {
            holder.size.setVisibility(View.GONE);
        }

        return convertView;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
