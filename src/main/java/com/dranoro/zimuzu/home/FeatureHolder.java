/*
 * Field bag for a feature row's views: the container, a top-cropped image and four text labels.
 */
package com.dranoro.zimuzu.home;

import android.view.View;
import android.widget.TextView;

import com.dranoro.zimuzu.view.TopCropImageView;

class FeatureHolder {
    View view;
    TopCropImageView image;
    TextView titleView;
    TextView subtitleView;

        TextView viewsView;
        TextView dateView;
}
