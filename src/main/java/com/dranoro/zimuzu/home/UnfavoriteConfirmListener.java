package com.dranoro.zimuzu.home;

import android.content.DialogInterface;

class UnfavoriteConfirmListener implements DialogInterface.OnClickListener {
    UnfavoriteConfirmListener(FavoriteClickListener owner, String itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the fragment's removeFavorite is called with this itemId.
        dialog.dismiss();
        owner.owner.owner.removeFavorite(this.itemId);
    }

    final FavoriteClickListener owner;
    private final String itemId;
}
