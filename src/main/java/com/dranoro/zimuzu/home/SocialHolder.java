/*
 * Field bag for a social row: the container, the avatar and poster images, and six text labels.
 */
package com.dranoro.zimuzu.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SocialHolder {
    View view;

    ImageView avatarView;
    ImageView posterView;

        TextView titleView;
    TextView subtitleView;
    TextView commentView;
    TextView channelView;

        TextView dateView;
        TextView groupNameView;
}
