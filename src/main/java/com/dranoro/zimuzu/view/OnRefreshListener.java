package com.dranoro.zimuzu.view;

/**
 * Called by CustomListView when its header is pulled down and released.
 */
public interface OnRefreshListener {
    void onRefresh();
}
