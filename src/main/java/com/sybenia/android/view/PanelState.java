/*
 * Lists the four states a panel can be in: expanded, collapsed, dragging or refreshing.
 */
package com.sybenia.android.view;

public enum PanelState {
    EXPANDED,
    COLLAPSED,
    DRAGGING,
    REFRESHING,
}
