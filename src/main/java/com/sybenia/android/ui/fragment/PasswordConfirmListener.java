/*
 * Host-activity callback that receives phone, code and the confirmed password from
 * PasswordFragment.
 */
package com.sybenia.android.ui.fragment;

public interface PasswordConfirmListener {
    void onConfirm(String phone, String code, String password);
}
