package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for the obfuscated loading-listener base (Universal Image Loader's SimpleImageLoadingListener):
 * a(uri, view, bitmap) is onLoadingComplete; the other events do nothing.
 */
public class c extends SimpleImageLoadingListener {

    /** Called when the image for imageUri has been loaded and shown in view. */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }
}
