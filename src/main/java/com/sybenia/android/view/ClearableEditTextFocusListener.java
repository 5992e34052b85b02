package com.sybenia.android.view;

import android.text.TextUtils;
import android.view.View;

/**
 * Clear button shows only while focused and the inner field has text.
 */
class ClearableEditTextFocusListener implements View.OnFocusChangeListener {
    final ClearableEditText editText;

    ClearableEditTextFocusListener(ClearableEditText clearableEditText) {
        editText = clearableEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(editText.editText.getText())) {
                editText.clearButton.setVisibility(View.GONE);
            } else {
                editText.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Losing focus always hides the clear button.
            editText.clearButton.setVisibility(View.GONE);
        }
    }
}
