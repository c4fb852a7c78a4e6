/*
 * Holds one video_item row's child views plus the adapter that made it; ResourceAdapter stores it
 * as the row's tag.
 */
package com.dranoro.zimuzu.list;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView cover;
    ImageView imageLeft;
    ImageView imageMiddle;
    ImageView imageRight;
    final ResourceAdapter owner;

    ViewHolder(ResourceAdapter adapter) {
        this.owner = adapter;
    }
}
