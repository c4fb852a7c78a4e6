/*
 * Builds the home list rows from four JSON arrays held on the fragment: banners, top entries,
 * features and recent items. getCount and getItemViewType derive the row layout from those
 * lengths. getView inflates one layout per type, keeps holders for feature and social rows in the
 * view tag, and hands binding back to fragment methods. With no banners, every row gets the
 * about-us layout and click.
 */
package com.dranoro.zimuzu.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class FocusHomeAdapter extends BaseAdapter {
        final HomeFragment fragment;

    public FocusHomeAdapter(HomeFragment homeFragment) {
                fragment = homeFragment;
        }

    /**
     * The child view with this id, not the whole row, receives the click listener.
     */
    private void bindAboutUsClick(View view) {
        view.findViewById(0x7f0a00f7).setOnClickListener(new AboutUsClickListener(this));
            }

    @Override
    public int getCount() {
        // Trace with 3 banners, 5 top entries, 4 features and 2 recent items: 1, then 2 for
        // banners, 3 for top, 3 + 4 - 1 = 6 for features, 7 for the recent check, plus 2 recent
        // gives 9 rows.
        int i = 1;
        if (fragment.bannerList.length() > 0) {
            i = 2;
        }
        if (fragment.topList.length() > 0) {
            i++;
        }
        // Adds one fewer row than there are features, so an empty feature list subtracts one.
        i += fragment.featureList.length() - 1;
        if (fragment.recentList.length() > 0) {
            i++;
        }
        return i + fragment.recentList.length();
        }

    @Override
    public Object getItem(int i) {
        return null;
        }

    @Override
    public long getItemId(int i) {
                return i;
        }

    /**
     * Positions 0 and 1 return themselves. In the 9-row example, rows 2 to 4 are below
     * featureList.length() + 1 = 5 and are features (type 2), row 5 is type 5, row 8 is the last
     * row (type 4), and rows 6 and 7 are recent items (type 3).
     */
    @Override
    public int getItemViewType(int i) {
        if (fragment.bannerList.length() == 0) {
            return 4;
        }
        if (i >= 2) {
            if (i < fragment.featureList.length() + 1) {
                return 2;
            }
            if (i == fragment.featureList.length() + 1) {
                return 5;
            }
            if (i == getCount() - 1) {
                return 4;
            }
            return 3;
        }
                return i;
        }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // These defaults are replaced by newly built holders for new views or by the tagged ones
        // for recycled views; other types never use them.
        SocialHolder socialHolder = new SocialHolder();
        FeatureHolder featureHolder = new FeatureHolder();
        int j = getItemViewType(i);
        // Inflates only when there is nothing to recycle; the list recycles by type, which is why
        // getViewTypeCount reports 6 for types 0 to 5.
        if (view == null) {
            if (fragment.bannerList.length() == 0) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f030033, viewgroup, false);
                        } else if (j == 0) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f03003b, viewgroup, false);
                        } else if (j == 1) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f03003d, viewgroup, false);
                        } else if (j == 2) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f030039, viewgroup, false);
                featureHolder = fragment.createFeatureHolder(view);
                        view.setTag(featureHolder);
                    } else if (j == 3) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f030036, viewgroup, false);
                socialHolder = fragment.createSocialHolder(view);
                        view.setTag(socialHolder);
                    } else if (j == 4) {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f030033, viewgroup, false);
                    } else {
                view = LayoutInflater.from(viewgroup.getContext()).inflate(0x7f030037, viewgroup, false);
                    }
                } else if (j == 3) {
        socialHolder = (SocialHolder)view.getTag();
                } else if (j == 2) {
            featureHolder = (FeatureHolder)view.getTag();
        }
        // Binding runs for both new and recycled views; type 5 rows get no binding.
        if (fragment.bannerList.length() == 0) {
            bindAboutUsClick(view);
                } else if (j == 0) {
            fragment.initBanner(view);
                } else if (j == 1) {
            fragment.fillTopList(view);
                } else if (j == 2) {
            fragment.bindFeatureItem(featureHolder, i);
                } else if (j == 3) {
            fragment.bindSocialItem(socialHolder, i);
                } else if (j == 4) {
            bindAboutUsClick(view);
                }
                return view;
        }

    @Override
    public int getViewTypeCount() {
                return 6;
        }
}
