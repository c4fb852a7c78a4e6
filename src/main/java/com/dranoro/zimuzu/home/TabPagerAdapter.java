/*
 * Gives the ViewPager ResourceFragment's pre-built tab fragments by index, so page N is always
 * tabFragments[N] and the page count follows the array length.
 */
package com.dranoro.zimuzu.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
    final ResourceFragment fragment;

    TabPagerAdapter(ResourceFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tabFragments.length;
    }

    @Override
    public Fragment getItem(int index) {
        return fragment.tabFragments[index];
    }
}
