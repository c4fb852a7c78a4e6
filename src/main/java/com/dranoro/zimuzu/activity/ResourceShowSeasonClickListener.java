package com.dranoro.zimuzu.activity;

import android.view.View;

/**
 * Click handler that calls voteGood with the stored name and index.
 */
class ResourceShowSeasonClickListener implements View.OnClickListener {

    private final String seasonName;
    private final int seasonIndex;
    final ResourceShowActivity activity;

    ResourceShowSeasonClickListener(ResourceShowActivity activity, String seasonName, int index) {
        this.activity = activity;
        this.seasonName = seasonName;
        this.seasonIndex = index;
    }

    public void onClick(View view) {
        activity.voteGood(seasonName, seasonIndex);
    }
}
