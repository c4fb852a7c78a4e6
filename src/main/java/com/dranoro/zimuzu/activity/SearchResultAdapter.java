/*
 * List adapter for search results. It reads rows straight from activity.results on each call, so
 * the owner must call notifyDataSetChanged after replacing or merging that array.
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

class SearchResultAdapter extends BaseAdapter {
    final SearchActivity activity;

    SearchResultAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null results array yields zero rows instead of failing.
        return this.activity.results == null ? 0 : this.activity.results.length();
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId return 0 for every position. Callers read row data from
        // activity.results by index instead.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A new row is inflated only when no recycled view is passed in. Otherwise the old
            // view is rebound with the new position's title.
            view = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.search_item, null);
        }
        bindView(view, position);
        return view;
    }

    private void bindView(View view, int position) {
        TextView searchTitleButton = (TextView) view.findViewById(R.id.btn_search_title);
        JSONObject item = AppHelper.getJsonObjectAt(this.activity.results, position);
        searchTitleButton.setText(AppHelper.getStringOrEmpty(item, "title"));
        searchTitleButton.setText(AppHelper.getStringOrEmpty(item, "title"));
    }
}
