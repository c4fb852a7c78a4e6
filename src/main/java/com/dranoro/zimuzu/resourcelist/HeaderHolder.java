/*
 * Holds the header poster view that ShowListFragment.initHeaderHolder finds and sizes.
 */
package com.dranoro.zimuzu.resourcelist;

import android.widget.ImageView;

class HeaderHolder {
    ImageView posterView;
}
