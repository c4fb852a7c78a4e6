package com.dranoro.zimuzu.activity;

import android.view.View;

/**
 * Click handler that calls voteBad with the stored episode name and index.
 */
class ResourceShowEpisodeClickListener implements View.OnClickListener {
    final ResourceShowActivity activity;
    private final String episodeName;
    private final int episodeIndex;

    ResourceShowEpisodeClickListener(ResourceShowActivity activity, String episodeName, int episodeIndex) {
        this.activity = activity;
        this.episodeName = episodeName;
        this.episodeIndex = episodeIndex;
    }

    public void onClick(View view) {
        activity.voteBad(episodeName, episodeIndex);
    }
}
