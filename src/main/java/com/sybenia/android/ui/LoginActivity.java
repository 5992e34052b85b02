/*
 * Signs the user in by phone and password, by QQ or by WeChat, and returns the user to the caller
 * with RESULT_OK. Password and third-party logins run through ApiClient, with a side callback on
 * each response before the main subscriber; a QQ login first obtains a session, then fetches the
 * profile. EventBus events drive the rest of the flow: a TextEntry starts the third-party bind
 * with type 2, and a Placeholder closes the progress dialog. The activity registers with the bus
 * in onCreate and unregisters in onDestroy.
 */
package com.sybenia.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.KeyValueCacheManager;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.api.model.User;
import com.sybenia.android.bean.Placeholder;
import com.sybenia.android.bean.TextEntry;
import com.sybenia.android.binding.ActivityLoginBinding;
import com.sybenia.android.ui.page.BaseActivity;
import com.sybenia.android.util.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {
    Tencent tencentApi;
    KeyValueCacheManager cacheManager;
    ProgressDialog progressDialog;

    private Subscription request;

    /**
     * Kept as fields so the same listener instance is given both to login and to the result
     * handling in onActivityResult.
     */
    private final IUiListener QQLoginListener = new QqLoginListener(this);

    private final IUiListener QQUserInfoListener = new QqUserInfoListener(this);

    void finishWithUser(User user) {
        // The login flag is set before the result goes back, even if user is null.
        preferences.setUserLogin(true);
        Intent intent = new Intent();
        intent.putExtra("result_user", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    void loginWithPassword(String phone, String password) {
        progressDialog.setMessage("正在登陆…");
        progressDialog.show();
        // doOnNext sits before subscribeOn, so LoginResponseCallback runs on the new thread before
        // the result reaches the main thread.
        request = ApiClient.getInstance().login(phone, password)
                .doOnNext(new LoginResponseCallback(this, password))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createLoginCallback());
    }

    /**
     * The subscription is stored in request, so onDestroy cancels it.
     */
    final void bindThirdParty(String uid, String token, int type, String nickname, String headimg) {
        request = ApiClient.getInstance().loginThirdParty(nickname, headimg, token,
                uid, type)
                .doOnNext(new LoginSuccessCallback(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThirdPartyLoginSubscriber(this));
    }

    /**
     * This only sends the auth request through the app-wide WeChat API; nothing in this method
     * waits for the reply.
     */
    final void loginWeixin() {
        progressDialog.setMessage("唤起微信登陆…");
        progressDialog.show();
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "sybenia_weixin";
        App.getInstance().getWxApi().sendReq(req);
    }

    final void loginQQ() {
        progressDialog.setMessage("唤起QQ登陆…");
        progressDialog.show();
        // Logging out first makes each QQ login start a new session instead of reusing an old one.
        tencentApi.logout(this);
        tencentApi.login(this, "get_simple_userinfo", QQLoginListener);
    }

    final void fetchQQUserInfo() {
        progressDialog.setMessage("获取用户资料…");

        // The profile is requested only with a valid session and an open id; otherwise a toast
        // reports that the login has expired.
        if (tencentApi.isSessionValid() && tencentApi.getOpenId() != null) {
            UserInfo info = new UserInfo(this, tencentApi.getQQToken());
            info.getUserInfo(QQUserInfoListener);
        } else {
            ToastUtils.showToast(this, "登录状态过期");
        }
    }

    private Subscriber<ResponseObject<User>> createLoginCallback() {
        return new LoginSubscriber(this);
    }

    @Override
    public void finish() {
        // Every way of closing the page, including the login results, plays the same exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.in_from_none, R.anim.out_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                User user = null;
                if (data != null) {
                    user = data.getParcelableExtra("result_user");
                }

                // data can be null here, and then the caller receives a null user.
                finishWithUser(user);
            }
        } else if (requestCode == 2) {
        } else if (requestCode == 10100) {
            Tencent.handleResultData(data, QQLoginListener);
        }

        // This runs for every request code, so Tencent also sees results that were already handled
        // above.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any login starts, so events sent during a login reach the handlers
        // below.
        EventBus.getDefault().register(this);
        Timber.d("LoginActivity");
        tencentApi = App.getInstance().getTencent();
        cacheManager = new KeyValueCacheManager(this);
        progressDialog = new ProgressDialog(this);

        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.logoImage.setOnClickListener(new LoginFinishListener(this));
        binding.loginButton.setOnClickListener(new LoginClickListener(this, binding));
        binding.subtitleText.setOnClickListener(new RegisterClickListener(this, binding));
        binding.registerText.setOnClickListener(new FindPasswordClickListener(this, binding));
        binding.titleText.setOnClickListener(new QqLoginClickListener(this));
        binding.tipText.setOnClickListener(new ThirdPartyLoginClickListener(this));

        Timber.tag("LoginActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
            request = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Maps entry.name to uid, label to token, iconUrl to nickname and description to headimg, then
     * binds with type 2.
     */
    public void onEventMainThread(TextEntry entry) {
        if (progressDialog != null) {
            progressDialog.setMessage("绑定到知行…");
        }
        bindThirdParty(entry.name, entry.label, 2, entry.iconUrl, entry.description);
    }

    public void onEventMainThread(Placeholder holder) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
