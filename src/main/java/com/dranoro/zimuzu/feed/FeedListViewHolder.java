/*
 * Holds a feed row's looked-up views so that FeedListAdapter can refill recycled rows without
 * searching for them again.
 */
package com.dranoro.zimuzu.feed;

import android.widget.ImageView;
import android.widget.TextView;

class FeedListViewHolder {
    ImageView poster;
    TextView title;
    TextView comments;
    TextView date;
    TextView views;
    TextView likes;
}
