/*
 * Dialog button listener that dismisses the dialog first and then finishes MainActivity, so
 * confirming closes the main screen.
 */
package com.dranoro.zimuzu.activity;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
