/*
 * Runs the password change screen and its logout follow-up. onContentCreated sets the title and
 * wires the confirm button to ModifyPasswordClickListener, giving it all three password fields.
 * changePassword sends the old and new passwords through the API, and ModifyPasswordSubscriber
 * gets the response on the main thread. showLogoutDialog then offers to finish or to open
 * LoginActivity. Both choices end in finishAfterLogout, which clears the login flag and returns
 * RESULT_OK. The single held subscription lets one request run at a time and lets onDestroy cancel
 * it.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.page.BasePageActivity;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 *
 */
public class ModifyPasswordActivity extends BasePageActivity {

    private Subscription subscription;

    /**
     * The three fields are looked up in the given view, which onContentCreated passes as the
     * content container.
     */
    private void bindViews(View view) {
        EditText oldText = (EditText) view.findViewById(R.id.edit_old_password);
        EditText newText = (EditText) view.findViewById(R.id.edit_new_password);
        EditText confirmText = (EditText) view.findViewById(R.id.edit_confirm_password);
        view.findViewById(R.id.button_confirm)
                .setOnClickListener(new ModifyPasswordClickListener(this, oldText, newText, confirmText));
    }

    /**
     * @param old     原密码
     * @param pwdNew  新密码
     */
    void changePassword(String old, String pwdNew) {
        // A press while a change is still in flight is ignored, so onDestroy can cancel it.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // Only the old and new values reach the API, so any comparison with the confirm field is
        // left to ModifyPasswordClickListener.
        subscription = ApiClient.getInstance().changePassword(old, pwdNew)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModifyPasswordSubscriber(this));
    }

    final void showLogoutDialog() {
        new ConfirmDialogBuilder(this).setTitle("提示")
                .setMessage("退出登录成功,是否重新登录?")
                .setPositiveButton("取消", new ModifyPasswordFinishDialogListener(this))
                .setNegativeButton("确定", new ModifyPasswordLoginDialogListener(this))
                .create()
                .show();
    }

    /**
     * LoginActivity is started before this screen finishes, so the login flag is already cleared
     * when it opens.
     */
    final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finishAfterLogout();
    }

    final void finishAfterLogout() {
        // Both dialog paths reach this, so after either one the stored login flag is false.
        preferences.setUserLogin(false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_modify_password, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);
        getTitleBar().setTitle("修改密码");
        ViewGroup container = getContentContainer();
        bindViews(container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unsubscribing releases the pipeline.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
