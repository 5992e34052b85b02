/*
 * Handles the first login callback from the Tencent SDK. On success it copies openid, access_token
 * and expires_in from the JSON response into the activity's tencentApi, then fetches the user
 * info. Error and cancel only dismiss the progress dialog and log. On success the dialog is left
 * open for the next step.
 */
package com.sybenia.android.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import timber.log.Timber;

class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {

        Timber.d("QQ login complete");
        JSONObject jsonObject = (JSONObject) response;
        String openId = jsonObject.optString("openid");
        String accessToken = jsonObject.optString("access_token");
        // optString and optLong return defaults for missing keys instead of throwing, so a partial
        // response still reaches fetchQQUserInfo.
        long expiresIn = jsonObject.optLong("expires_in");
        activity.tencentApi.setOpenId(openId);
        activity.tencentApi.setAccessToken(accessToken, String.valueOf(expiresIn));

        activity.fetchQQUserInfo();
    }

    @Override
    public void onError(UiError error) {
        activity.progressDialog.dismiss();
        Timber.e(error.errorMessage);
    }

    @Override
    public void onCancel() {
        activity.progressDialog.dismiss();
        Timber.d("cancel");
    }

}
