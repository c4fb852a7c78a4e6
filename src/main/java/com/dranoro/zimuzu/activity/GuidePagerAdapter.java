/*
 * Pager adapter for the guide screens that shows a fixed list of prebuilt Views, one per page. The
 * object it hands back for each page is that View itself.
 */
package com.dranoro.zimuzu.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 新手指引页面适配器
 */
class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    //界面列表
    private ArrayList pageViews;

    public GuidePagerAdapter(GuideActivity activity,ArrayList pageViews) {
        this.activity = activity;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        if (pageViews != null)
            return pageViews.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity is enough here because instantiateItem returns the same View it adds to the
        // pager, so the key and the page are one object.
        return (view == o);
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) pageViews.get(position), 0);
        return pageViews.get(position);
    }
}
