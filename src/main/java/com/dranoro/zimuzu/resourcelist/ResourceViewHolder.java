/*
 * Caches the views of one resource row, returned by the fragment's createItemHolder and filled by
 * ResourceAdapter.bindResourceItem.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.view.RatingBar;

/**
 * 资源item对应的控件缓存
 */
class ResourceViewHolder {
    TextView cnName;
    TextView enName;
    TextView channelType;
    TextView playStatus;
    TextView area;
    TextView category;
    TextView score;
    TextView rank;
    TextView remark;
    RatingBar ratingBar;
    ImageView poster;
}
