/*
 * Shows a logout alert with a single confirm button. Its LogoutConfirmListener performs the
 * logout, and the activity comes from the adapter's fragment.
 */
package com.dranoro.zimuzu.home;

import android.view.View;

import com.dranoro.zimuzu.util.AppHelper;

class LogoutClickListener implements View.OnClickListener {
    LogoutClickListener(ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppHelper.showAlert(owner.owner.getActivity(), "注销账号", "确定", new LogoutConfirmListener(this));
    }

    final ItemAdapter owner;
}
