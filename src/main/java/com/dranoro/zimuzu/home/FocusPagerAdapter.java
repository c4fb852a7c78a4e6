package com.dranoro.zimuzu.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

/**
 * Banner pager adapter; each page is keyed by its own view.
 */
class FocusPagerAdapter extends PagerAdapter
{

    final HomeFragment fragment;

    public FocusPagerAdapter(HomeFragment homeFragment)
    {
                fragment = homeFragment;
    }

    private android.view.View.OnClickListener createClickListener(JSONObject jsonobject)
    {
                return new FocusItemClickListener(this, jsonobject);
            }

    @Override
    public void destroyItem(View view, int i, Object obj)
    {
                ((ViewPager)view).removeView((View)obj);
        }

    @Override
    public int getCount()
    {
                return fragment.bannerList.length();
        }

    @Override
    public Object instantiateItem(View view, int i)
    {
        // Inflated without a parent, then added to the pager by hand below.
        View view1 = LayoutInflater.from(view.getContext()).inflate(0x7f03003a, null, false);
        ImageView imageview = (ImageView) view1.findViewById(0x7f0a010d);
        // Height is scaled from screen width: 1080 * 0x154 / 640 = 573 with integer division.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, (AppHelper.getScreenWidth(fragment.getActivity()) * 0x154) / 640);
                imageview.setLayoutParams(layoutparams);
        JSONObject jsonobject = AppHelper.getJsonObjectAt(fragment.bannerList, i);
        String s = AppHelper.getStringOrEmpty(jsonobject, "pic");
                AppHelper.displayImage(imageview, s);
        ((ViewPager)view).addView(view1);
        view1.setOnClickListener(createClickListener(jsonobject));
        return view1;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // Works by identity because instantiateItem returns the page view itself.
        return view == obj;
    }
}
