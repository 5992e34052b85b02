/*
 * Shows a ClearableEditText's clear button only while its editText has focus and holds text.
 * Losing focus always hides the button, whatever the text.
 */
package com.sybenia.android.view;

import android.text.TextUtils;
import android.view.View;

class ClearableEditTextFocusListener implements View.OnFocusChangeListener {
    final ClearableEditText clearableEditText;

    ClearableEditTextFocusListener(ClearableEditText clearableEditText) {
        this.clearableEditText = clearableEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // TextUtils.isEmpty is true for both null and zero-length text, so a focused but blank
            // field keeps the button GONE.
            if (TextUtils.isEmpty(clearableEditText.editText.getText())) {
                clearableEditText.clearButton.setVisibility(View.GONE);
            } else {
                clearableEditText.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            clearableEditText.clearButton.setVisibility(View.GONE);
        }
    }
}
