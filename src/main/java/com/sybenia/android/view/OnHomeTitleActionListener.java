/*
 * Callbacks from HomeTitleBar for clicks on the user avatar or icon and on the left and right
 * buttons.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.User;

public interface OnHomeTitleActionListener {
    void onUserClick(View view, User user);
    void onLeftClick(View view);
    void onRightClick(View view);
}
