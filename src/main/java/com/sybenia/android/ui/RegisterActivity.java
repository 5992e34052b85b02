/*
 * Runs registration in two fragment steps inside one container. onCreate shows
 * VerifyPhoneFragment, filled with any "extra_phone" passed in. The phone step calls onNext, which
 * stacks PasswordFragment on top. That step calls onConfirm, which shows a progress dialog and
 * sends phone, password and code to the register API. RegisterUserAction also receives the
 * password, and RegisterSubscriber gets the response on the main thread. finishWithUser returns
 * the user under "result_user", the key MainActivity reads for its login request code 1.
 */
package com.sybenia.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.User;
import com.sybenia.android.ui.fragment.OnNextListener;
import com.sybenia.android.ui.fragment.PasswordConfirmListener;
import com.sybenia.android.ui.fragment.PasswordFragment;
import com.sybenia.android.ui.fragment.VerifyPhoneFragment;
import com.sybenia.android.ui.page.BaseActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity implements PasswordConfirmListener, OnNextListener {


    /**
     * Built once in onCreate and shown by onConfirm; nothing here dismisses it.
     */
    ProgressDialog progressDialog;
    KeyValueCacheManager userRepository;
    private Subscription subscription;

    /**
     * @param user 数据用户
     */
    void finishWithUser(User user) {
        // The login flag is set before the result is returned, so the caller already sees a
        // logged-in state.
        preferences.setUserLogin(true);//储存登录成功
        Intent intent = new Intent();
        intent.putExtra("result_user", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void bindViews() {
        findViewById(R.id.imageview_title_back).setOnClickListener(new RegisterBackListener(this));
        ((TextView) findViewById(R.id.textview_title_text)).setText(R.string.register);
    }


    /**
     * 第一步 获取手机号码
     */
    private void showPhoneInput() {
        Bundle arguments = new Bundle();
        // Both steps receive the same arg_type value, 0.
        arguments.putInt("arg_type", 0);
        // The phone is null when the starting intent has no "extra_phone".
        arguments.putString("arg_phone", getIntent().getStringExtra("extra_phone"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_container, Fragment.instantiate(this, VerifyPhoneFragment.class.getName(), arguments))
                .commit();
    }

    /**
     * @param phone 手机号码
     * @param code  验证码
     */
    @Override
    public void onNext(String phone, String code) {
        Bundle arguments = new Bundle();
        arguments.putString("arg_phone", phone);
        arguments.putString("arg_code", code);
        arguments.putInt("arg_type", 0);
        // add, not replace, keeps the phone fragment underneath, and the back-stack entry lets
        // back pop back to the phone step with the slide_out_right animation.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_none, R.anim.in_from_none, R.anim.slide_out_right)
                .add(R.id.layout_container, Fragment.instantiate(this, PasswordFragment.class.getName(), arguments))
                .addToBackStack(PasswordFragment.class.getName()).commit();
    }

    /**
     * 点击确定之后
     *
     * @param phone    手机号码
     * @param code     验证码
     * @param password 密码
     */
    @Override
    public void onConfirm(String phone, String code, String password) {
        progressDialog.show();
        // The argument order here is phone, password, code, not the callback's phone, code,
        // password. RegisterUserAction runs on the new thread before the subscriber sees the
        // response.
        subscription = ApiClient.getInstance().register(phone, password, code)
                .doOnNext(new RegisterUserAction(this, password))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Timber.tag("RegisterActivity");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在注册…");
        userRepository = new KeyValueCacheManager(this);
        bindViews();
        showPhoneInput();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops a registration response that arrives after the screen is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
