/*
 * Callback that receives the index of a newly selected tab.
 */
package com.torravel.foreign.base.ui.view;

public interface OnTabChangeListener {
    void onTabChange(int index);
}
