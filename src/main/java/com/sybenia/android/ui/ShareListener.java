/*
 * Callback for the Tencent share SDK used by the settings screen: success shows a toast through
 * the application context, an error is only logged, and cancel does nothing.
 */
package com.sybenia.android.ui;

import com.sybenia.android.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import timber.log.Timber;

class ShareListener implements IUiListener {

    final AppSettingActivity activity;

    ShareListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.showToast(activity.getApplicationContext(), "分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        // Only uiError.errorMessage is logged, and the user is shown nothing on error.
        Timber.e(uiError.errorMessage);
    }

    @Override
    public void onCancel() {

    }
}
