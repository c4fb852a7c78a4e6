package com.dranoro.zimuzu.view;

/**
 * Called by CustomListView when its load-more footer is reached.
 */
public interface OnLoadListener {
    void onLoad();
}
