/*
 * Dialog button handler that only dismisses the dialog it was pressed on; the stored fragment and
 * the button index are not used.
 */
package com.dranoro.zimuzu.home;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    DismissDialogClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
