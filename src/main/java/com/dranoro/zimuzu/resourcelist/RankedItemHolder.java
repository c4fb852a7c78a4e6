/*
 * Caches the eleven views of one ranked list row so RankedListAdapter.bindItem can fill a recycled
 * row without looking them up again.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.view.RatingBar;

class RankedItemHolder {
    TextView title;
    TextView originalName;
    TextView channelType;
    TextView playStatus;
    TextView area;
    TextView category;
    TextView score;
    TextView remark;
    TextView rank;
    RatingBar rating;
    ImageView poster;
}
