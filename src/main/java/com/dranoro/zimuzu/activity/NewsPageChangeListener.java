package com.dranoro.zimuzu.activity;

import android.support.v4.view.ViewPager;

/**
 * A swipe or a tab tap that changes the page selects the matching tab.
 */
class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsActivity activity;

    NewsPageChangeListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
