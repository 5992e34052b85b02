/*
 * Sends free-text feedback: a click on the submit button passes the text field's content to
 * submitFeedback, and when the request succeeds, onFeedbackSent thanks the user and closes the
 * page with RESULT_OK.
 */
package com.sybenia.android.ui;

import android.os.Bundle;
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

public class FeedbackActivity extends BasePageActivity {
    private Subscription request;

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        getTitleBar().setTitle("反馈");
        // The content view must already be in place, because the button and field are looked up
        // inside it.
        bindSubmitButton(getContentContainer());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_feedback, container, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
            request = null;
        }
    }

    private void bindSubmitButton(View container) {
        // The listener gets the field itself, so it reads the text at click time rather than at
        // bind time.
        final EditText editText = (EditText) container.findViewById(R.id.edt_submit_fb);
        container.findViewById(R.id.btn_submit_fb)
                .setOnClickListener(new FeedbackSubmitListener(this, editText));
    }

    void submitFeedback(String content) {
        // Sent on a new thread with the result handled on the main thread; kept in request so
        // onDestroy can cancel it.
        request = ApiClient.getInstance().sendFeedback(content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackSubmitCallback(this));
    }

    final void onFeedbackSent() {
        ToastUtils.showToast(getApplicationContext(), "感谢您的反馈");
        // RESULT_OK tells the caller that the feedback went through.
        setResult(RESULT_OK);
        finish();
    }
}
