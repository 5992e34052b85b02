/*
 * Callbacks from ActionSheetDialog: onItemClick for cancel, onItemIndexClick for options.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

public interface ActionSheetListener {
    void onItemClick(View view);

    void onItemIndexClick(View view, int index);
}
