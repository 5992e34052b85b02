/*
 * Reports the result of an avatar request. Status 1 passes the returned ImageFile to the
 * activity's onAvatarImageFile(), and any other status shows the server's message. A null response
 * or a stream error shows a generic server-error toast.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.model.ImageFile;
import com.sybenia.android.api.model.ResponseObject;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

import timber.log.Timber;

class UserAvatarSubscriber extends Subscriber<ResponseObject<ImageFile>> {

    final UserCenterActivity activity;

    UserAvatarSubscriber(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e.getMessage());
        activity.progressDialog.dismiss();
        ToastUtils.showToast(this.activity.getApplicationContext(), "服务器错误");
    }

    /**
     * The progress dialog is dismissed on every response as well as in onCompleted(). Dismissing an already
     * dismissed dialog has no effect.
     */
    @Override
    public void onNext(ResponseObject<ImageFile> imageFileResponseObject) {
        activity.progressDialog.dismiss();
        if (imageFileResponseObject != null) {
            // Only status 1 counts as success. For example, status 0 shows the server's message
            // and does not call onAvatarImageFile.
            if (imageFileResponseObject.status == 1) {
                this.activity.onAvatarImageFile(imageFileResponseObject.data);
            } else {
                ToastUtils.showToast(this.activity.getApplicationContext(), imageFileResponseObject.message);
            }
        } else {
            ToastUtils.showToast(this.activity.getApplicationContext(), "服务器错误");
        }
    }
}
