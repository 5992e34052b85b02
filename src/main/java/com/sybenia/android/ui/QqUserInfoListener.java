/*
 * Second Tencent SDK callback. It reads nickname and figureurl_qq_2 from the user-info response
 * and takes the open id and token that QqLoginListener stored in tencentApi. All of these go to
 * bindThirdParty. As in the first step, error and cancel dismiss the progress dialog and log.
 */
package com.sybenia.android.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import timber.log.Timber;

class QqUserInfoListener implements IUiListener {
    final LoginActivity activity;

    QqUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        String nickName = jsonObject.optString("nickname");
        String figureUrl = jsonObject.optString("figureurl_qq_2");
        String accessToken = activity.tencentApi.getAccessToken();
        String openId = activity.tencentApi.getOpenId();

        // Login; party type 1 is QQ
        activity.bindThirdParty(openId, accessToken, 1, nickName, figureUrl);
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
