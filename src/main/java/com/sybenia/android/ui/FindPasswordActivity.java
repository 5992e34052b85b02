/*
 * Resets a forgotten password in two steps inside one container. VerifyPhoneFragment is added
 * first, with any phone number from the intent; its onNext callback stacks PasswordFragment on top
 * with the phone and code; that fragment's onConfirm sends the reset request. Both fragments get
 * arg_type 1. The request's subscription is kept so onDestroy can cancel it.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.ui.fragment.OnNextListener;
import com.sybenia.android.ui.fragment.PasswordConfirmListener;
import com.sybenia.android.ui.fragment.PasswordFragment;
import com.sybenia.android.ui.fragment.VerifyPhoneFragment;
import com.sybenia.android.ui.page.BaseActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPasswordActivity extends BaseActivity implements PasswordConfirmListener, OnNextListener {
    private Subscription request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        bindViews();
        showPhoneFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
            request = null;
        }
    }

    @Override
    public void onConfirm(String phone, String code, String password) {
        // The phone is received but not sent; only the code and the new password go to
        // resetPassword.
        request = ApiClient.getInstance().resetPassword(code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FindPasswordCallback(this));
    }

    @Override
    public void onNext(String phone, String code) {
        Bundle args = new Bundle();
        args.putString("arg_phone", phone);
        args.putString("arg_code", code);
        args.putInt("arg_type", 1);
        // Added on the back stack over the phone fragment rather than replacing it, so back
        // returns to the phone step with its state intact.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_none, R.anim.in_from_none, R.anim.slide_out_right)
                .add(R.id.fragment_container, Fragment.instantiate(this, PasswordFragment.class.getName(), args))
                .addToBackStack(PasswordFragment.class.getName())
                .commit();
    }

    final void finishWithResult() {
        // An empty Intent is returned with RESULT_OK, so the caller only learns that the reset
        // finished.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void bindViews() {
        findViewById(R.id.btn_back).setOnClickListener(new FindPasswordBackListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.find_password_title);
    }

    private void showPhoneFragment() {
        Bundle args = new Bundle();
        // The phone is prefilled only if the caller supplied one.
        if (getIntent().hasExtra("extra_phone")) {
            args.putString("arg_phone", getIntent().getStringExtra("extra_phone"));
        }
        args.putInt("arg_type", 1);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, Fragment.instantiate(this, VerifyPhoneFragment.class.getName(), args))
                .commit();
    }
}
