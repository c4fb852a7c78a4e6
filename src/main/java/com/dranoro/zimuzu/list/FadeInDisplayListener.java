/*
 * Fades a loaded image in over 500 ms the first time its uri completes, then records the uri so
 * later loads skip the animation.
 */
package com.dranoro.zimuzu.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dranoro.zimuzu.log.ResponseLogger;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Displays ImageView's bitmap with fade-in animation the first time its uri is shown
 */
public class FadeInDisplayListener extends SimpleImageLoadingListener {

    /**
     * Shared by every instance and synchronized for use across threads; this class only adds
     * entries, never removes them.
     */
    public static final List displayedUris = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedBitmap) {
        // A null bitmap is skipped without recording the uri, so a later successful load still
        // fades in.
        if (loadedBitmap != null) {
            ImageView displayedImageView = (ImageView) imageView;
            boolean firstDisplay = !displayedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(displayedImageView, 500);
                displayedUris.add(imageUri);
                ResponseLogger.log("===> loading " + imageUri);
            }
        }
    }
}
