/*
 * Validates the password-change form before anything is sent. It reads the old, new and
 * confirmation fields, trims each one, and stops at the first failing check with an error toast.
 * Only when every check passes does it hand the old and new passwords to the activity's
 * changePassword().
 */
package com.sybenia.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sybenia.android.R;
import com.sybenia.android.util.ToastUtils;

class ModifyPasswordClickListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;
    final EditText oldPasswordView;
    final EditText newPasswordView;
    final EditText confirmPasswordView;

    ModifyPasswordClickListener(ModifyPasswordActivity modifyPasswordActivity,
                                EditText oldPasswordView,
                                EditText newPasswordView,
                                EditText confirmPasswordView) {
        this.activity = modifyPasswordActivity;
        this.oldPasswordView = oldPasswordView;
        this.newPasswordView = newPasswordView;
        this.confirmPasswordView = confirmPasswordView;
    }

    @Override
    public void onClick(View v) {
        // Trimming comes first, so input made only of spaces counts as empty, and leading or
        // trailing spaces are never passed to changePassword.
        String oldPassword = this.oldPasswordView.getText().toString().trim();
        String newPassword = this.newPasswordView.getText().toString().trim();
        String confirmPassword = this.confirmPasswordView.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "原密码不允许为空");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "新密码不允许为空");
            return;
        }
        // The confirmation is compared only with the new password, after trimming. For example,
        // new "abc" with confirm "abc " passes, while "abc" with "abd", or with an empty
        // confirmation, stops here.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "两次密码输入不一致");
            return;
        }
        this.activity.changePassword(oldPassword, newPassword);
    }
}
