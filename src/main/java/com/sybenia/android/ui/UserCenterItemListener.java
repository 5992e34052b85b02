/*
 * Action sheet handler for the user center. Item index 0 calls openCamera(), index 1 calls
 * openGallery(), and any other index does nothing.
 */
package com.sybenia.android.ui;

import android.view.View;

import com.sybenia.android.ui.dialog.ActionSheetListener;

class UserCenterItemListener implements ActionSheetListener {

    final UserCenterActivity activity;

    UserCenterItemListener(UserCenterActivity userCenterActivity) {
        this.activity = userCenterActivity;
    }

    @Override
    public void onItemIndexClick(View view, int which) {
        switch (which) {
            case 0:// 拍照
                activity.openCamera();
                break;
            case 1:// 从图库选择
                activity.openGallery();
                break;
        }
    }

    /**
     * Clicks reported without an index are ignored; only onItemIndexClick leads to an action.
     */
    @Override
    public void onItemClick(View view) {

    }
}
