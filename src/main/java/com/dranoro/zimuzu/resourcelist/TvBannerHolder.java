/*
 * Holds the header banner image, which TvListFragment.createHeaderHolder sizes.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;

class TvBannerHolder {
    ImageView banner;
}
