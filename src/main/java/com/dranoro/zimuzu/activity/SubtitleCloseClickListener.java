/*
 * Click listener that closes the subtitle screen by finishing its activity.
 */
package com.dranoro.zimuzu.activity;

import android.view.View;

class SubtitleCloseClickListener implements View.OnClickListener {
    final SubtitleShowActivity activity;

    SubtitleCloseClickListener(SubtitleShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
