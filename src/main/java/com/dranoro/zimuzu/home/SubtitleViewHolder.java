/*
 * Holds one subtitle row's child views; SubtitleAdapter keeps it in the row's tag to avoid
 * repeated lookups.
 */
package com.dranoro.zimuzu.home;

import android.widget.ImageView;
import android.widget.TextView;

class SubtitleViewHolder {
	TextView cnNameText, enNameText, languageText, formatText, segmentText,
			updateTimeText;
	ImageView poster;
}
