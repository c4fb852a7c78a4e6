package com.dranoro.zimuzu.activity;

import com.dranoro.zimuzu.view.OnLoadListener;

class SubtitleCommentsLoadMoreListener implements OnLoadListener
{
    final SubtitleShowActivity activity;

    /**
     * Reaching the comment list's footer fetches the next page of comments.
     */
    SubtitleCommentsLoadMoreListener(SubtitleShowActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoad()
    {
        activity.loadMoreComments();
    }
}
