/*
 * Keeps the fragment's currentTab in step with the pager: when a page is selected, it stores that
 * index and redraws the tabs.
 */
package com.dranoro.zimuzu.home;

import android.support.v4.view.ViewPager;

/**
 * A page swipe selects its tab as a header tap does.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ResourceFragment fragment;

    TabPageChangeListener(ResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips updateTabs when currentTab already equals the position, so selecting the current
        // page again redraws nothing.
        if (fragment.currentTab != position) {
            fragment.currentTab = position;
            fragment.updateTabs();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
