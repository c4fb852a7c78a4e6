/*
 * Holds the banner ImageView so a recycled banner row can be rebound.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;

/**
 * 图片对应的控件缓存
 */
class PosterHolder {
    ImageView poster;
}
