package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.view.RatingBar;

/**
 * Views of one resource row, filled by ResourceTvFragment.createViewHolder and bound in
 * ResourceTvAdapter.bindItem.
 */
class ResourceTvItemHolder {
    TextView titleView;
    TextView originalNameView;
    TextView typeView;
    TextView statusView;
    TextView areaView;
    TextView categoryView;
    TextView scoreView;
    TextView topView;
    TextView remarkView;
    RatingBar ratingBar;
    ImageView posterView;
}
