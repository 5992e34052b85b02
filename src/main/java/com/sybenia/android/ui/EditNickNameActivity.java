/*
 * Lets the user edit a nickname prefilled from extra_origin and submit it through
 * ApiClient.updateNickname on the io scheduler, with a progress dialog shown while the call runs.
 * NickNameSubmitListener and NickNameUpdateCallback both receive this activity. finishWithResult
 * returns the new name to the caller under extra_result with RESULT_OK.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditNickNameActivity extends BasePageActivity {

    ProgressDialog progressDialog;
    private Subscription subscription;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_nick_name, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        getTitleBar().setTitle("修改昵称");
        bindViews(getContentContainer());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在修改用户名…");
    }

    private void bindViews(View root) {
        final String origin = getIntent().getStringExtra("extra_origin");
        final EditText editNickNametext = (EditText) root.findViewById(R.id.edit_text_nick_name);
        // A null or empty origin leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(origin)) {
            editNickNametext.setText(origin);
        }

        root.findViewById(R.id.tv_send_nick_name).setOnClickListener(new NickNameSubmitListener(this, editNickNametext));
    }

    void updateNickname(String nickname) {
        // isEmpty rejects null and "", but a name made only of spaces is sent as it is.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToastWithIcon(this, R.mipmap.ic_toast_error, "新昵称不允许为空");
        } else {
            progressDialog.show();
            // The callback is built with the submitted nickname as well as with this activity.
            subscription = ApiClient.getInstance()
                    .updateNickname(nickname)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NickNameUpdateCallback(this, nickname));
        }
    }

    final void finishWithResult(String nickname) {
        Intent data = new Intent();
        data.putExtra("extra_result", nickname);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the callback from being delivered to an activity that is already
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
