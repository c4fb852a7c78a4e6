/*
 * Caches the text, rating and poster views of one resource row. ShowListFragment.createItemHolder
 * finds each view by id and stores it here.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.dranoro.zimuzu.view.RatingBar;

class ResourceHolder {
    /** 名称 */
    TextView titleView;
    /** 原名 */
    TextView originalNameView;
    /** 状态 */
    TextView statusView;
    /** category */
    TextView categoryView;
    /** 评分 */
    TextView scoreView;
    /** 排名 */
    TextView topView;
    /** 说明 */
    TextView remarkView;
    /**
     * Type and area labels, found by the resource_list_type and resource_list_area ids.
     */
    TextView typeView;
    TextView areaView;

    RatingBar ratingBar;

    ImageView posterView;
}
