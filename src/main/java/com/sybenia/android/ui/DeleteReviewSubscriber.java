/*
 * Reports the result of deleting one review. On success it shows the server's message and removes
 * the row at the position captured when the subscriber was built; otherwise it shows an error
 * toast. The progress dialog is closed on both the error path and the response path, and
 * onCompleted does nothing.
 */
package com.sybenia.android.ui;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Response;
import com.sybenia.android.util.ToastUtils;

import rx.Subscriber;

class DeleteReviewSubscriber extends Subscriber<Response<String>> {

    final WordsReviewActivity activity;
    final int position;

    DeleteReviewSubscriber(WordsReviewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.progressDialog.dismiss();
        ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "删除复习失败");
    }

    /**
     * The dialog is dismissed on every response, whether or not it succeeded, and on an error.
     */
    @Override
    public void onNext(Response<String> response) {
        activity.progressDialog.dismiss();
        // Only status 1 counts as success, and a null response or any other status falls through
        // to the error toast.
        if (response != null && response.status == 1) {
            ToastUtils.showToast(activity.getApplicationContext(), response.message);
            activity.removeReviewItem(this.position);
        } else {
            ToastUtils.showToastWithIcon(activity.getApplicationContext(), R.mipmap.ic_toast_error, "删除复习失败");
        }
    }
}
