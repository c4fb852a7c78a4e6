/*
 * Holds the poster ImageView of one banner row of a list.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;

class RankedBannerHolder {
    ImageView posterView;
}
