package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for the obfuscated display options (Universal Image Loader's DisplayImageOptions): images are
 * cached in memory and on disk; a placeholder, when given, shows while loading, for an empty uri and on failure.
 */
public class d_2 {

    final DisplayImageOptions a;

    /** Options without a placeholder. */
    public d_2() {
        this(0);
    }

    /** Options with placeholder resource id (0 for none). */
    public d_2(int placeholder) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (placeholder != 0) {
            builder.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
        }
        a = builder.build();
    }
}
