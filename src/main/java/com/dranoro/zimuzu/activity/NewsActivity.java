/*
 * Shows five feed pages in a ViewPager under a row of five tabs. Tapping a tab only moves the
 * pager. The page-change listener is built with this activity, and selectTab restyles the tab row
 * and asks the matching fragment to refresh. The five fragment fields and the fragments array must
 * name the same instances. onCreate keeps that true after recreation by reading them back from the
 * state that onSaveInstanceState stored under page0 to page4.
 */
package com.dranoro.zimuzu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.feed.FeedListFragment;
import com.dranoro.zimuzu.feed.GuideNewsFragment;
import com.dranoro.zimuzu.feed.MovieReviewFragment;
import com.dranoro.zimuzu.feed.NewsListFragment;
import com.dranoro.zimuzu.feed.TvReviewListFragment;

public class NewsActivity extends FragmentActivity implements View.OnClickListener {
    private RelativeLayout tabLayoutOne;
    private RelativeLayout tabLayoutTwo;
    private RelativeLayout tabLayoutThree;
    private RelativeLayout tabLayoutFour;
    private RelativeLayout tabLayoutFive;
    private TextView tabTextOne;
    private TextView tabTextTwo;
    private TextView tabTextFive;
    private TextView tabTextThree;
    private TextView tabTextFour;
    private View indicatorOne;
    private View indicatorTwo;
    private View indicatorThree;
    private View indicatorFour;
    private View indicatorFive;

    /**
     * Created together with the activity, or after recreation taken back from the fragment manager
     * in onCreate. selectTab calls refreshIfStale directly on these instances, and the array gives
     * them a fixed order matching tabs 0 to 4.
     */
    FeedListFragment firstFragment = new FeedListFragment();
    NewsListFragment secondFragment = new NewsListFragment();
    GuideNewsFragment thirdFragment = new GuideNewsFragment();
    MovieReviewFragment fourthFragment = new MovieReviewFragment();
    TvReviewListFragment fifthFragment = new TvReviewListFragment();
    Fragment[] fragments = { firstFragment, secondFragment, thirdFragment, fourthFragment, fifthFragment };

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;

    /**
     * Resets all five tabs to grey with hidden indicators, then highlights the one for index. The
     * page's data is reloaded when it is empty or stale. An index outside 0 to 4 leaves all tabs
     * grey.
     */
    final void selectTab(int index) {
        tabTextOne.setTextColor(Color.parseColor("#858585"));
        tabTextTwo.setTextColor(Color.parseColor("#858585"));
        tabTextThree.setTextColor(Color.parseColor("#858585"));
        tabTextFour.setTextColor(Color.parseColor("#858585"));
        tabTextFive.setTextColor(Color.parseColor("#858585"));

        indicatorOne.setVisibility(View.INVISIBLE);
        indicatorTwo.setVisibility(View.INVISIBLE);
        indicatorThree.setVisibility(View.INVISIBLE);
        indicatorFour.setVisibility(View.INVISIBLE);
        indicatorFive.setVisibility(View.INVISIBLE);

        // Each case calls the fragment field, not the array, so these fields must hold the
        // instances the pager actually shows.
        switch (index) {
        case 0:
            tabTextOne.setTextColor(Color.parseColor("#00AAEA"));
            indicatorOne.setVisibility(View.VISIBLE);
            firstFragment.refreshIfStale();
            break;
        case 1:
            tabTextTwo.setTextColor(Color.parseColor("#00AAEA"));
            indicatorTwo.setVisibility(View.VISIBLE);
            secondFragment.refreshIfStale();
            break;
        case 2:
            tabTextThree.setTextColor(Color.parseColor("#00AAEA"));
            indicatorThree.setVisibility(View.VISIBLE);
            thirdFragment.refreshIfStale();
            break;
        case 3:
            tabTextFour.setTextColor(Color.parseColor("#00AAEA"));
            indicatorFour.setVisibility(View.VISIBLE);
            fourthFragment.refreshIfStale();
            break;
        case 4:
            tabTextFive.setTextColor(Color.parseColor("#00AAEA"));
            indicatorFive.setVisibility(View.VISIBLE);
            fifthFragment.refreshIfStale();
            break;
        }
    }

    void initViews() {
        tabLayoutOne = (RelativeLayout) findViewById(R.id.news_tab_one);
        tabLayoutTwo = (RelativeLayout) findViewById(R.id.news_tab_two);
        tabLayoutThree = (RelativeLayout) findViewById(R.id.news_tab_three);
        tabLayoutFour = (RelativeLayout) findViewById(R.id.news_tab_four);
        tabLayoutFive = (RelativeLayout) findViewById(R.id.news_tab_five);

        tabTextOne = (TextView) findViewById(R.id.tab_text_one);
        tabTextTwo = (TextView) findViewById(R.id.tab_text_two);
        tabTextThree = (TextView) findViewById(R.id.tab_text_three);
        tabTextFour = (TextView) findViewById(R.id.tab_text_four);
        tabTextFive = (TextView) findViewById(R.id.tab_text_five);

        indicatorOne = findViewById(R.id.tab_indicator_one);
        indicatorTwo = findViewById(R.id.tab_indicator_two);
        indicatorThree = findViewById(R.id.tab_indicator_three);
        indicatorFour = findViewById(R.id.tab_indicator_four);
        indicatorFive = findViewById(R.id.tab_indicator_five);

        viewPager = (ViewPager) findViewById(R.id.news_pager);
        // The adapter is given this activity and the same support fragment manager that onCreate
        // and onSaveInstanceState use.
        pagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every other page alive from any position; from page
        // 0, pages 1 to 4 are all within 4, so swipes never destroy a page.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Runs before bindListeners, so the page-change listener is not yet attached when the first
     * page is set.
     */
    void showFirstPage() {
        viewPager.setCurrentItem(0);
    }

    void bindListeners() {
        tabLayoutOne.setOnClickListener(this);
        tabLayoutTwo.setOnClickListener(this);
        tabLayoutThree.setOnClickListener(this);
        tabLayoutFour.setOnClickListener(this);
        tabLayoutFive.setOnClickListener(this);
        // Page changes from swipes, and from the setCurrentItem calls in onClick, reach this
        // listener.
        viewPager.setOnPageChangeListener(new NewsPageChangeListener(this));
    }

    /**
     * Tab taps only change the pager's current page and do not call selectTab themselves.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.news_tab_one:
            viewPager.setCurrentItem(0);
            break;
        case R.id.news_tab_two:
            viewPager.setCurrentItem(1);
            break;
        case R.id.news_tab_three:
            viewPager.setCurrentItem(2);
            break;
        case R.id.news_tab_four:
            viewPager.setCurrentItem(3);
            break;
        case R.id.news_tab_five:
            viewPager.setCurrentItem(4);
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_view);
        // After recreation the pager shows the pages the fragment manager restored, so the fields
        // take those instances instead of the new ones.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            firstFragment = (FeedListFragment) fm.getFragment(savedInstanceState, "page0");
            secondFragment = (NewsListFragment) fm.getFragment(savedInstanceState, "page1");
            thirdFragment = (GuideNewsFragment) fm.getFragment(savedInstanceState, "page2");
            fourthFragment = (MovieReviewFragment) fm.getFragment(savedInstanceState, "page3");
            fifthFragment = (TvReviewListFragment) fm.getFragment(savedInstanceState, "page4");
            // The array is rebuilt as well, because its initializer captured the new, unrestored
            // instances.
            fragments = new Fragment[] { firstFragment, secondFragment, thirdFragment, fourthFragment, fifthFragment };
        }

        // The views and adapter are set up only after the fragment fields are settled.
        initViews();
        showFirstPage();
        bindListeners();
    }

    /**
     * Stores each fragment through the manager under "page" plus its array index, the same keys
     * onCreate reads back. putFragment requires each fragment to be currently added to this
     * fragment manager.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int i = 0; i < fragments.length; i++) {
            getSupportFragmentManager().putFragment(outState, "page" + i, fragments[i]);
        }
    }
}
