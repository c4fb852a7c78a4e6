package com.dranoro.zimuzu.home;

import android.support.v4.app.Fragment;

/**
 * Abstract with no members, so subclasses get only the support-library Fragment behaviour.
 */
public abstract class BaseFragment extends Fragment {
}
