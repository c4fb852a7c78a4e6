/*
 * Confirms logout. It calls UserInfo.logout, starts SignInActivity with no params from the
 * fragment's activity, and then dismisses the dialog. The activity is reached through the
 * listener, then the adapter, then the fragment.
 */
package com.dranoro.zimuzu.home;

import android.content.DialogInterface;

import com.dranoro.zimuzu.activity.SignInActivity;
import com.dranoro.zimuzu.util.AppHelper;
import com.dranoro.zimuzu.model.UserInfo;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    LogoutConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        UserInfo.logout();
        AppHelper.startActivityWithParams(owner.owner.owner.getActivity(), SignInActivity.class, null);
        dlg.dismiss();
    }

    final LogoutClickListener owner;
}
