/*
 * Click handler for the sign row's sign button. It starts UserSignActivity with no params from the
 * activity of the fragment behind the adapter.
 */
package com.dranoro.zimuzu.home;

import android.view.View;

import com.dranoro.zimuzu.activity.UserSignActivity;
import com.dranoro.zimuzu.util.AppHelper;

class UserSignClickListener implements View.OnClickListener {
    UserSignClickListener(ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startActivityWithParams(owner.owner.getActivity(), UserSignActivity.class, null);
    }

    final ItemAdapter owner;
}
