/*
 * Callback for a click on one Example, given the clicked view and its Example.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.Example;

public interface OnExampleClickListener {
    void onExampleClick(View view, Example example);
}
