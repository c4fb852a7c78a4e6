/*
 * Fragment pager adapter that serves the activity's fragments array directly. Page count and order
 * follow that array, and each position must fall within it.
 */
package com.dranoro.zimuzu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class NewsPagerAdapter extends FragmentPagerAdapter{
    final NewsActivity activity;

    NewsPagerAdapter(NewsActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return this.activity.fragments[position];
    }
}
