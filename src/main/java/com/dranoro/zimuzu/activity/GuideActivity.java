/*
 * Full-screen swipeable guide. The first page is an inflated layout with a start button; the other
 * pages are images from guideImages. initViews creates the page list, pager and adapter and hooks
 * GuideToMainListener to the start button. initPages then fills the list and attaches the adapter,
 * so it must run second.
 */
package com.dranoro.zimuzu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranoro.zimuzu.R;

import java.util.ArrayList;

/**
 * 引导界面
 */
public class GuideActivity extends Activity {

    private ViewPager pager;
    private ArrayList pageViews;
    private GuidePagerAdapter pagerAdapter;
    private View firstPage;
    private ImageView startButton;

    private void initViews() {
        firstPage = getLayoutInflater().inflate(R.layout.guide_first_page, null);
        startButton = (ImageView) firstPage.findViewById(R.id.guide_first_page_start);
        pageViews = new ArrayList();
        pager = (ViewPager) this.findViewById(R.id.guide_container);
        // The adapter gets the list while it is still empty. initPages fills it before setAdapter,
        // so the pager sees every page at once.
        pagerAdapter = new GuidePagerAdapter(this, pageViews);
        startButton.setOnClickListener(new GuideToMainListener(this));
    }

    /**
     * One pager page per entry. The drawable at index 0 is never shown, because that slot holds
     * the inflated first page.
     */
    private static final int[] guideImages = {
        R.drawable.guide_0,
        R.drawable.guide_0,
        R.drawable.guide_0
    };

    private void initPages() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // 第一页用引导布局，其余页直接显示图片
        for (int i = 0; i < guideImages.length; i++) {
            // The first entry becomes the inflated first page. Every other entry becomes a
            // full-screen image stretched with FIT_XY.
            if (i == 0) {
                firstPage.setLayoutParams(params);
                pageViews.add(firstPage);
            } else {
                ImageView element = new ImageView(this);
                element.setLayoutParams(params);
                element.setImageResource(guideImages[i]);
                element.setScaleType(ImageView.ScaleType.FIT_XY);
                pageViews.add(element);
            }
        }
        // With three entries, the pager holds the first page plus two image pages.
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        initViews();
        initPages();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
