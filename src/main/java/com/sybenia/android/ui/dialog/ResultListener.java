/*
 * Receives ResultDialog clicks: index 0 for study, 1 for unfamiliar.
 */
package com.sybenia.android.ui.dialog;

import android.view.View;

public interface ResultListener {
    void onResultClick(View view, int index);
}
