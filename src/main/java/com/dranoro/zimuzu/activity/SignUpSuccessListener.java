/*
 * Dialog button handler shown after a successful sign-up. It closes the sign-up activity and opens
 * SignInActivity with no extra parameters.
 */
package com.dranoro.zimuzu.activity;

import android.content.DialogInterface;

import com.dranoro.zimuzu.util.AppHelper;

class SignUpSuccessListener implements DialogInterface.OnClickListener {
    final SignUpResponseCallback parent;

    SignUpSuccessListener(SignUpResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.parent.activity.finish();
        AppHelper.startActivityWithParams(this.parent.activity, SignInActivity.class, null);
    }
}
