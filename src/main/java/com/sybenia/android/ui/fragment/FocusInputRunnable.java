/*
 * Posted by PasswordFragment to make the first password field focusable and focus it once the view
 * is attached.
 */
package com.sybenia.android.ui.fragment;

class FocusInputRunnable implements Runnable {
    final PasswordFragment fragment;

    FocusInputRunnable(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.binding.nameInput.setFocusable(true);
        this.fragment.binding.nameInput.requestFocus();
    }
}
