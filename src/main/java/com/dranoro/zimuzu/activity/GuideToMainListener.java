/*
 * Click listener that leaves the guide by starting MainActivity and then finishing GuideActivity,
 * so back from the main screen does not return to the guide.
 */
package com.dranoro.zimuzu.activity;

import android.content.Intent;
import android.view.View;

class GuideToMainListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideToMainListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
