/*
 * Handles clicks on the clear button by setting the wrapped ClearableEditText's editText to an
 * empty string.
 */
package com.sybenia.android.view;

import android.view.View;

class ClearableEditTextClearListener implements View.OnClickListener {
    final ClearableEditText clearableEditText;

    ClearableEditTextClearListener(ClearableEditText clearableEditText) {
        this.clearableEditText = clearableEditText;
    }

    @Override
    public void onClick(View v) {
        clearableEditText.editText.setText("");
    }
}
