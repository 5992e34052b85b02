/*
 * Host-activity callback that receives the phone and code accepted by VerifyPhoneFragment.
 */
package com.sybenia.android.ui.fragment;

public interface OnNextListener {
    void onNext(String phone, String code);
}
