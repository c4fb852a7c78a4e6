package com.dranoro.zimuzu.common;

import android.content.Context;

public class DisplayUtil {

    /** dip to pixels at the screen's density, rounded. */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
