/*
 * Dialog button handler that starts SignInActivity from the fragment and then dismisses the
 * dialog, whichever button was pressed.
 */
package com.dranoro.zimuzu.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.dranoro.zimuzu.activity.SignInActivity;

class SignInDialogClickListener implements android.content.DialogInterface.OnClickListener
{
        final HomeFragment fragment;

    SignInDialogClickListener(HomeFragment homeFragment)
    {
                fragment = homeFragment;
            }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);
        fragment.startActivity(intent);
        // Dismissal follows the start call, so the dialog closes after the sign-in screen has been
        // requested.
        dialog.dismiss();
                }
}
