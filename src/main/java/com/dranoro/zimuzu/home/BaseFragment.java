/*
 * Support Fragment base whose setListeners hook does nothing unless a subclass overrides it.
 */
package com.dranoro.zimuzu.home;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected void setListeners() {}
}
