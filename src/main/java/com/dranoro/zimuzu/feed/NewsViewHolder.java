/*
 * Holds the cell views that NewsAdapter looks up once per inflated cell and keeps in the view's
 * tag.
 */
package com.dranoro.zimuzu.feed;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    ImageView poster;
    TextView title, kindLabel, dateLabel, countLabel, downloadLabel;
}
