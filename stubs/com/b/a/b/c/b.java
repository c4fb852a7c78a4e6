package com.b.a.b.c;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Stand-in for the obfuscated fade-in displayer (Universal Image Loader's FadeInBitmapDisplayer):
 * a(view, ms) fades the view in over ms milliseconds.
 */
public class b {

    public static void a(ImageView imageView, int durationMillis) {
        FadeInBitmapDisplayer.animate(imageView, durationMillis);
    }
}
