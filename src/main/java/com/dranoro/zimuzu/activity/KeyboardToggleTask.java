/*
 * Runnable that shows or hides the soft keyboard for the comments activity's input field at the
 * moment it runs.
 */
package com.dranoro.zimuzu.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleTask implements Runnable
{
    final CommentsActivity activity;
    private final boolean show;

    KeyboardToggleTask(CommentsActivity activity, boolean show)
    {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run()
    {
        InputMethodManager m = (InputMethodManager)
                activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing calls toggleSoftInput, which flips the keyboard's current state rather than
        // forcing it open. Hiding closes it for the input's window token.
        if (show)
        {
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        else
        {
            m.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        }
    }
}
