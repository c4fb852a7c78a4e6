/*
 * Pages the home banner carousel, one page per entry in the fragment's bannerList. instantiateItem
 * inflates a page, sizes its image to the screen width, loads the entry's "pic" and adds the page
 * to the ViewPager. It then attaches a FocusItemClickListener for that entry. destroyItem removes
 * the same page object, and because the page itself is returned as the key, isViewFromObject
 * matches by identity.
 */
package com.dranoro.zimuzu.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranoro.zimuzu.util.AppHelper;

import org.json.JSONObject;

class FocusPagerAdapter extends PagerAdapter
{

    final HomeFragment fragment;

    public FocusPagerAdapter(HomeFragment homeFragment)
    {
                fragment = homeFragment;
    }

    private android.view.View.OnClickListener createClickListener(JSONObject item)
    {
                return new FocusItemClickListener(this, item);
            }

    @Override
    public void destroyItem(View view, int position, Object object)
    {
                ((ViewPager)view).removeView((View)object);
        }

    @Override
    public int getCount()
    {
                // An empty bannerList gives no pages.
                return fragment.bannerList.length();
        }

    @Override
    public Object instantiateItem(View view, int position)
    {
        View page = LayoutInflater.from(view.getContext()).inflate(0x7f03003a, null, false);
        ImageView imageView = (ImageView) page.findViewById(0x7f0a010d);
        // Height scales with screen width at 0x154 per 640: a 1080-pixel-wide screen gives 1080 *
        // 0x154 / 640 = 573 after integer division.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (AppHelper.getScreenWidth(fragment.getActivity()) * 0x154) / 640);
                imageView.setLayoutParams(layoutParams);
        JSONObject item = AppHelper.getJsonObjectAt(fragment.bannerList, position);
        String picUrl = AppHelper.getStringOrEmpty(item, "pic");
                AppHelper.displayImage(imageView, picUrl);
        ((ViewPager)view).addView(page);
        // Each page gets its own listener bound to the JSON item at this position.
        page.setOnClickListener(createClickListener(item));
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
