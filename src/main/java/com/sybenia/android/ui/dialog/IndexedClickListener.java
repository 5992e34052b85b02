/*
 * Receives ThreeButtonDialog clicks: index 0 study, 1 exercise, 2 unfamiliar.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

public interface IndexedClickListener {
    void onIndexedClick(View view, int index);
}
