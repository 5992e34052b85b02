/*
 * Callback from OptionGridView when a grid cell is clicked, after that cell has been marked right
 * or wrong.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.Options;

public interface OnGridOptionSelectedListener {
    void onOptionSelected(View view, Options options);
}
