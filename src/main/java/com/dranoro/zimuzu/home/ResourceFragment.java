/*
 * Shows five resource list tabs in a ViewPager under a header of tab labels, sort options and a
 * type filter popup. onCreateView inflates the page and the popup layout, binds views and
 * listeners, and requests the type list. TypeListCallback then fills the popup with buttons that
 * call back into onTypeSelected. A sort or type change marks all five tabs as pending, so each tab
 * loads its first page the next time it is refreshed as current; otherwise a tab only gets
 * refresh(). currentTab selects which tab refreshCurrentTab acts on, and updateTabs keeps the
 * header highlight and the pager page in step with it.
 */
package com.dranoro.zimuzu.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranoro.zimuzu.R;
import com.dranoro.zimuzu.activity.SearchActivity;
import com.dranoro.zimuzu.common.DisplayUtil;
import com.dranoro.zimuzu.api.ApiClient;
import com.dranoro.zimuzu.api.ApiPaths;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.view.FlowLayout;

import org.json.JSONArray;

public class ResourceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message code that FilterDismissHandler matches to close filterPopup.
     */
    static int DISMISS_MSG = 0;
    /**
     * Either "update", "pubdate" or "rank" as set in onClick. updateSortColors shows any other
     * value as "update". Being static, it is shared by all instances and outlives this one.
     */
    public static String sortType = "update";
    /**
     * Tag of the chosen type button. "" means no type filter, and it is also the tag of the first
     * popup button.
     */
    public static String selectedType = "";

    private View tabLine0, tabLine1, tabLine2, tabLine3, tabLine4;
    private TextView tabText0, tabText1, tabText2, tabText3, tabText4;
    /**
     * The array order below fixes each tab's page index, and that index matches currentTab and the
     * header_tabs_N views. TabPagerAdapter hands out these same instances.
     */
    com.dranoro.zimuzu.resourcelist.ResourceAllFragment tabFragment0 = new com.dranoro.zimuzu.resourcelist.ResourceAllFragment();
    com.dranoro.zimuzu.resourcelist.ShowListFragment tabFragment1 = new com.dranoro.zimuzu.resourcelist.ShowListFragment();
    com.dranoro.zimuzu.resourcelist.TvListFragment tabFragment2 = new com.dranoro.zimuzu.resourcelist.TvListFragment();
    com.dranoro.zimuzu.resourcelist.MovieListFragment tabFragment3 = new com.dranoro.zimuzu.resourcelist.MovieListFragment();
    com.dranoro.zimuzu.resourcelist.ResourceTvFragment tabFragment4 = new com.dranoro.zimuzu.resourcelist.ResourceTvFragment();
    Fragment[] tabFragments = {tabFragment0, tabFragment1, tabFragment2, tabFragment3, tabFragment4};


    /**
     * Replaced by TypeListCallback with the reply's data array, which may be null.
     */
    JSONArray typeArray = new JSONArray();

    /**
     * Index 0 to 4 of the shown tab. It is changed by header clicks.
     */
    int currentTab = 0;
    ViewPager viewPager;

    FragmentPagerAdapter pagerAdapter;
    private TextView sortUpdateText, sortPubdateText, sortRankText;
    private TextView typeText;
    LinearLayout filterLayout;
    FlowLayout typeFlowLayout;
    /**
     * A new PopupWindow is built on each showFilterPopup call, so this holds the most recent one.
     */
    PopupWindow filterPopup;

    /**
     * One flag per tab. When set, the next refreshCurrentTab on that tab calls loadFirstPage
     * instead of refresh and then clears the flag.
     */
    private boolean reloadPending0 = false, reloadPending1 = false, reloadPending2 = false, reloadPending3 = false, reloadPending4 = false;
    private View rootView;

    private Handler handler = new FilterDismissHandler(this);

    /**
     * First restores the unselected look on the button whose tag equals the old selectedType. Then
     * it either clears the filter or selects the tapped button. For example, with "A" selected,
     * tapping "B" dims A, sets selectedType to "B", shows B in the header and highlights B.
     * Tapping B again dims B, sets selectedType to "", and restores the 按类型 header, with no button
     * left highlighted.
     */
    final void onTypeSelected(View v) {
        Button typeButton;
        String buttonTag = (String) v.getTag();
        int childCount = typeFlowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = typeFlowLayout.getChildAt(i);
            String childTag = (String) child.getTag();
            if (childTag.equals(selectedType)) {
                typeButton = (Button) child;
                typeButton.setTextColor(getResources().getColor(R.color.text_dark));
                typeButton.setBackgroundResource(R.drawable.btn_grey_dark);
            }
        }

        typeButton = (Button) v;
        // Tapping the already selected button turns the filter off.
        if (buttonTag.equals(selectedType)) {
            selectedType = "";
            typeText.setText("按类型");
            typeText.setTextColor(getResources().getColor(R.color.text_normal));
        } else {
            selectedType = buttonTag;
            // Reached when the first button (tag "") is tapped while another type is selected.
            if (selectedType.equals("")) {
                typeText.setText("按类型");
                typeText.setTextColor(getResources().getColor(R.color.text_normal));
            } else {
                typeText.setText(selectedType);
                typeText.setTextColor(getResources().getColor(R.color.text_top));
            }

            typeButton.setTextColor(getResources().getColor(R.color.text_top));
            typeButton.setBackgroundResource(R.drawable.btn_grey_normal);
        }

        // Every tab must reload under the new filter. The current tab does so at once, which also
        // clears its own flag.
        markAllReloadPending();
        refreshCurrentTab();

        // Close the filter popup shortly after a selection
        handler.sendMessageDelayed(handler.obtainMessage(DISMISS_MSG), 500);
    }

    /**
     * Resets all five labels and underlines, then highlights only currentTab. A value outside 0 to
     * 4 leaves none highlighted.
     */
    final void updateTabs() {
        tabText0.setTextColor(getResources().getColor(R.color.text_dark));
        tabText1.setTextColor(getResources().getColor(R.color.text_dark));
        tabText2.setTextColor(getResources().getColor(R.color.text_dark));
        tabText3.setTextColor(getResources().getColor(R.color.text_dark));
        tabText4.setTextColor(getResources().getColor(R.color.text_dark));
        tabLine0.setVisibility(View.INVISIBLE);
        tabLine1.setVisibility(View.INVISIBLE);
        tabLine2.setVisibility(View.INVISIBLE);
        tabLine3.setVisibility(View.INVISIBLE);
        tabLine4.setVisibility(View.INVISIBLE);
        switch (currentTab) {
            case 0:
                tabText0.setTextColor(getResources().getColor(R.color.blue_dark));
                tabLine0.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabText1.setTextColor(getResources().getColor(R.color.blue_dark));
                tabLine1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabText2.setTextColor(getResources().getColor(R.color.blue_dark));
                tabLine2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tabText3.setTextColor(getResources().getColor(R.color.blue_dark));
                tabLine3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tabText4.setTextColor(getResources().getColor(R.color.blue_dark));
                tabLine4.setVisibility(View.VISIBLE);
                break;
        }

        // Moves the pager so the visible page matches the header.
        viewPager.setCurrentItem(currentTab);

        refreshCurrentTab();
    }

    /**
     * Highlights the label for sortType and dims the other two. Callers change sortType and mark
     * all tabs pending first, so the refresh at the end loads the current tab's first page.
     */
    private void updateSortColors() {
        if (sortType.equals("rank")) {
            sortRankText.setTextColor(getResources().getColor(R.color.text_top));
            sortPubdateText.setTextColor(getResources().getColor(R.color.text_normal));
            sortUpdateText.setTextColor(getResources().getColor(R.color.text_normal));
        } else if (sortType.equals("pubdate")) {
            sortPubdateText.setTextColor(getResources().getColor(R.color.text_top));
            sortUpdateText.setTextColor(getResources().getColor(R.color.text_normal));
            sortRankText.setTextColor(getResources().getColor(R.color.text_normal));
        } else {
            sortUpdateText.setTextColor(getResources().getColor(R.color.text_top));
            sortPubdateText.setTextColor(getResources().getColor(R.color.text_normal));
            sortRankText.setTextColor(getResources().getColor(R.color.text_normal));
        }

        refreshCurrentTab();
    }

    /**
     * TypeListCallback builds the popup buttons from the reply. TypeListNoOpCallback, the second callback,
     * ignores its input.
     */
    private void loadTypes() {
        // No query parameters are sent.
        ApiClient.getInstance().getWithCommon(ApiPaths.resourceCategoryConfig(), null,
                new TypeListCallback(this),
                new TypeListNoOpCallback(this));
    }

    private void showFilterPopup() {
        // The popup is full screen width and 350 dp tall.
        filterPopup = new PopupWindow(filterLayout, AppHelper.getScreenWidth(getActivity()), DisplayUtil.dipToPx(getActivity(), 350));
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        // The transparent background, with outside-touchable and focusable set, lets a tap outside
        // or the back key close the popup.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Filled with the pager's on-screen x and y, so the popup's top-left corner covers the
        // list area just below the header.
        int[] location = new int[2];
        viewPager.getLocationOnScreen(location);

        filterPopup.showAtLocation(viewPager, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * Loads the first page of the current tab if its pending flag is set and clears the flag;
     * otherwise it only refreshes that tab.
     */
    private void refreshCurrentTab() {
        switch (currentTab) {
            case 0:
                if (reloadPending0) {
                    tabFragment0.loadFirstPage();
                    reloadPending0 = false;
                } else {
                    tabFragment0.refresh();
                }
                break;
            case 1:
                if (reloadPending1) {
                    reloadPending1 = false;
                    tabFragment1.loadFirstPage();
                } else {
                    tabFragment1.refresh();
                }
                break;
            case 2:
                if (reloadPending2) {
                    reloadPending2 = false;
                    tabFragment2.loadFirstPage();
                } else {
                    tabFragment2.refresh();
                }
                break;
            case 3:
                if (reloadPending3) {
                    reloadPending3 = false;
                    tabFragment3.loadFirstPage();
                } else {
                    tabFragment3.refresh();
                }
                break;
            case 4:
                if (reloadPending4) {
                    reloadPending4 = false;
                    tabFragment4.loadFirstPage();
                } else {
                    tabFragment4.refresh();
                }
                break;

        }
    }

    private void markAllReloadPending() {
        reloadPending0 = true;
        reloadPending1 = true;
        reloadPending2 = true;
        reloadPending3 = true;
        reloadPending4 = true;
    }

    /**
     * Needs initViews to have run, because it uses viewPager. All header clicks go to onClick.
     */
    public void bindClickListeners() {
        rootView.findViewById(R.id.header_tabs_0).setOnClickListener(this);
        rootView.findViewById(R.id.header_tabs_1).setOnClickListener(this);
        rootView.findViewById(R.id.header_tabs_2).setOnClickListener(this);
        rootView.findViewById(R.id.header_tabs_3).setOnClickListener(this);
        rootView.findViewById(R.id.header_tabs_4).setOnClickListener(this);
        rootView.findViewById(R.id.filter_sort_update_layout).setOnClickListener(this);
        rootView.findViewById(R.id.filter_sort_pubdate_layout).setOnClickListener(this);
        rootView.findViewById(R.id.filter_sort_rank_layout).setOnClickListener(this);
        rootView.findViewById(R.id.filter_type_layout).setOnClickListener(this);
        rootView.findViewById(R.id.header_search).setOnClickListener(this);

        // Keeps currentTab in step with swipes between pages.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    public void initViews(View view) {
        tabText0 = (TextView) view.findViewById(R.id.header_tabs_text_0);
        tabText1 = (TextView) view.findViewById(R.id.header_tabs_text_1);
        tabText2 = (TextView) view.findViewById(R.id.header_tabs_text_2);
        tabText3 = (TextView) view.findViewById(R.id.header_tabs_text_3);
        tabText4 = (TextView) view.findViewById(R.id.header_tabs_text_4);
        tabLine0 = view.findViewById(R.id.header_tabs_line_0);
        tabLine1 = view.findViewById(R.id.header_tabs_line_1);
        tabLine2 = view.findViewById(R.id.header_tabs_line_2);
        tabLine3 = view.findViewById(R.id.header_tabs_line_3);
        tabLine4 = view.findViewById(R.id.header_tabs_line_4);

        sortUpdateText = (TextView) view.findViewById(R.id.filter_sort_update);
        sortPubdateText = (TextView) view.findViewById(R.id.filter_sort_pubdate);
        sortRankText = (TextView) view.findViewById(R.id.filter_sort_rank);

        typeText = (TextView) view.findViewById(R.id.filter_type);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter uses the activity's fragment manager, so the tab fragments are added through
        // it.
        pagerAdapter = new TabPagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every other page alive while one is shown, so
        // switching does not rebuild the list fragments.
        viewPager.setOffscreenPageLimit(4);
    }

    public void loadData() {
        loadTypes();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public void onClick(View v) {
        // Set only for a tab click that picks a different tab. Sort and type clicks never set it.
        boolean changed = false;
        switch (v.getId()) {
            case R.id.header_tabs_0:
                if (currentTab != 0) {
                    changed = true;
                    currentTab = 0;
                }
                break;
            case R.id.header_tabs_1:
                if (currentTab != 1) {
                    changed = true;
                    currentTab = 1;
                }
                break;
            case R.id.header_tabs_2:
                if (currentTab != 2) {
                    changed = true;
                    currentTab = 2;
                }
                break;
            case R.id.header_tabs_3:
                if (currentTab != 3) {
                    changed = true;
                    currentTab = 3;
                }
                break;
            case R.id.header_tabs_4:
                if (currentTab != 4) {
                    changed = true;
                    currentTab = 4;
                }
                break;
            case R.id.filter_sort_update_layout:
                // Each sort option acts only when it differs from the current one, so a repeated
                // tap does not reload.
                if (!sortType.equals("update")) {
                    sortType = "update";
                    markAllReloadPending();
                    updateSortColors();
                }
                break;
            case R.id.filter_sort_pubdate_layout:
                if (!sortType.equals("pubdate")) {
                    sortType = "pubdate";
                    markAllReloadPending();
                    updateSortColors();
                }
                break;
            case R.id.filter_sort_rank_layout:
                if (!sortType.equals("rank")) {
                    sortType = "rank";
                    markAllReloadPending();
                    updateSortColors();
                }
                break;
            case R.id.filter_type_layout:
                showFilterPopup();
                break;
            case R.id.header_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The "kind" extra tells SearchActivity to search resources.
                intent.putExtra("kind", "resource");
                startActivity(intent);
                break;
        }

        // Runs after the switch, so currentTab already holds the new index when updateTabs reads
        // it.
        if (changed) {
            updateTabs();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_resource, container, false);
        // Inflated with no parent because it becomes the content of the filter popup.
        filterLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.main_resource_filter, null);

        // The order matters: views must exist before listeners are bound, and before loadTypes's
        // reply looks up the flow layout in filterLayout.
        initViews(rootView);
        bindClickListeners();
        loadData();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again, all five tabs get a plain refresh. The pending flags
        // are left untouched.
        if (!hidden) {
            tabFragment0.refresh();
            tabFragment1.refresh();
            tabFragment2.refresh();
            tabFragment3.refresh();
            tabFragment4.refresh();
        }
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
