/*
 * Watches the inner field of a ClearableEditText and, after each edit, sets that view's clear
 * button visibility; the two earlier callbacks do nothing.
 */
package com.sybenia.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Clear button shows only while the inner field is focused and has text.
 */
class ClearableTextWatcher implements TextWatcher {
    final ClearableEditText clearableEditText;

    ClearableTextWatcher(ClearableEditText clearableEditText) {
        this.clearableEditText = clearableEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus is checked as well as length, so text such as "abc" set while another view has
        // focus leaves the button GONE.
        if (clearableEditText.editText.hasFocus() && s.length() > 0) {
            clearableEditText.clearButton.setVisibility(View.VISIBLE);
        } else {
            clearableEditText.clearButton.setVisibility(View.GONE);
        }
    }
}
