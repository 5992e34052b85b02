/*
 * Callback from OptionListView when a row is clicked, after that row has been marked right or
 * wrong.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.Options;

public interface OnListOptionSelectedListener {
    void onOptionSelected(View view, Options options);
}
