/*
 * Caches a row's four text views so getView avoids repeated findViewById lookups.
 */
package com.dranoro.zimuzu.activity;

import android.widget.TextView;

class ResourceItemViewHolder {
    TextView name;
    TextView format;
    TextView size;
    TextView seasonEpisode;
}
