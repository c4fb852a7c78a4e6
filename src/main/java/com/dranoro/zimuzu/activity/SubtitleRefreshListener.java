package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.view.OnLoadListener;

class SubtitleRefreshListener implements OnLoadListener
{
    final SubtitleShowActivity activity;

    /**
     * A pull-to-refresh gesture on the comment list fetches the next page of comments instead of
     * reloading the first.
     */
    SubtitleRefreshListener(SubtitleShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoad()
    {
        activity.loadMoreComments();
    }
}
