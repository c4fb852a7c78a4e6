/*
 * Dialog button handler that only dismisses its dialog; FavoriteClickListener uses it as the
 * cancel choice of the unfavorite prompt.
 */
package com.dranoro.zimuzu.home;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    DismissListener(FavoriteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final FavoriteClickListener owner;
}
