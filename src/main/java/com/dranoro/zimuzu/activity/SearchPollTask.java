/*
 * Repeating task that drives the search. It runs on the activity's handler every pollDelay
 * milliseconds until stopped elsewhere. Any exception is swallowed.
 */
package com.dranoro.zimuzu.activity;

class SearchPollTask implements Runnable {
    final SearchActivity activity;

    SearchPollTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Reschedules itself before doing any work, so polling continues even when a later
            // step throws into the empty catch.
            activity.handler.postDelayed(this, this.activity.pollDelay);

            // Once searchDone is true, each run only reschedules. With a non-empty keyword, it
            // searches once and marks the search done. Otherwise the requesting flag limits it to
            // one fetchSearchResults call at a time.
            if (!this.activity.searchDone) {
                if (!this.activity.keyword.equals("")) {
                    this.activity.searchWithKeyword();
                    this.activity.requesting = false;
                    this.activity.searchDone = true;
                } else {
                    if (!this.activity.requesting) {
                        this.activity.requesting = true;
                        this.activity.fetchSearchResults();
                    }
                }
            }
        } catch (Exception localException) {
        }
    }
}
