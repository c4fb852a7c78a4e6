package com.b.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the obfuscated image loader (Universal Image Loader's ImageLoader): one shared loader,
 * set up on first use, that hands each display on to com.nostra13.universalimageloader.
 */
public class f_2 {

    private static final f_2 instance = new f_2();

    private static Context appContext;

    private f_2() {
    }

    /** The shared loader (ImageLoader.getInstance()). */
    public static f_2 a() {
        return instance;
    }

    /** Sets the loader up with the default configuration, once per application (ImageLoader.init). */
    public synchronized void a(Context context) {
        Context app = context.getApplicationContext();
        if (appContext != app || !ImageLoader.getInstance().isInited()) {
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().destroy();
            }
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
            appContext = app;
        }
    }

    /** Shows uri in view with the options; listener (may be null) hears the outcome (ImageLoader.displayImage). */
    public void a(String uri, ImageView view, d_2 options, c listener) {
        a(view.getContext());
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.a, listener);
    }
}
