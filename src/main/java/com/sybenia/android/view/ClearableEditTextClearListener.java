package com.sybenia.android.view;

import android.view.View;

/**
 * Clicking the clear button empties the inner field's text.
 */
class ClearableEditTextClearListener implements View.OnClickListener {
    final ClearableEditText editText;

    ClearableEditTextClearListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.editText.setText("");
    }
}
