package com.dranoro.zimuzu.view;

/**
 * Told by CustomListView where the list stands: 0 while it is at its top, 1 once scrolled away.
 */
public interface ToggleListener {
    void onToggle(int direction);
}
