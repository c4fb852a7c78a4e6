/*
 * Opens a confirmation alert for removing one favorite, titled with the item's name. Confirming
 * passes itemId to UnfavoriteConfirmListener, and cancelling only dismisses the dialog through
 * DismissListener.
 */
package com.dranoro.zimuzu.home;

import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

class FavoriteClickListener implements View.OnClickListener {
    FavoriteClickListener(ItemAdapter owner, String title, String itemId) {
        this.owner = owner;
        this.title = title;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // owner.owner is the fragment behind the adapter, and it supplies the activity that hosts
        // the dialog.
        AppHelper.showAlert(owner.owner.getActivity(), "确定取消收藏 " + title,
                "确定", new UnfavoriteConfirmListener(this, this.itemId),
                "取消", new DismissListener(this));
    }
    final ItemAdapter owner;
    private final String title;
    private final String itemId;
}
