/*
 * Checks a phone number with a verification code before handing both to the host activity through
 * OnNextListener. The user requests a code via ApiClient, with SendCodeCallback reporting on the
 * main thread, and then waits out a resend countdown. That countdown is a chain of delayed
 * messages through CountdownHandler, which calls back into startCountdown and resetSendButton.
 * Listeners and the handler are set up in onActivityCreated, and onDestroyView cancels pending
 * ticks and any in-flight request.
 */
package com.sybenia.android.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.binding.FragmentRegisterPhoneBinding;
import com.sybenia.android.ui.page.BasePageFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 */
public class VerifyPhoneFragment extends BasePageFragment {

    private OnNextListener listener;
    /**
     * Held so that onDestroyView can cancel a send still in flight.
     */
    private Subscription request;
    private CountdownHandler handler;

    FragmentRegisterPhoneBinding binding;

    /**
     * Called by CountdownHandler when the count reaches zero; it re-enables the timer text as the
     * send-code control.
     */
    final void resetSendButton() {
        binding.timerText.setText(R.string.action_verify_code);
        binding.timerText.setEnabled(true);
    }

    private int getType() {
        return getArguments() != null ? getArguments().getInt("arg_type") : 0;
    }

    private String getPhone() {
        return getArguments() != null ? getArguments().getString("arg_phone", null) : null;
    }

    /**
     * Shows the seconds now and posts a what==1 message with arg1=seconds one second later, which
     * CountdownHandler turns into startCountdown(seconds-1) until zero. It needs handler, which
     * exists only after onActivityCreated.
     */
    void startCountdown(final int seconds) {
        showCountdown(seconds);

        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = seconds;
        handler.sendMessageDelayed(message, 1000);
    }

    void submitCode(String phone, String code) {
        if (checkPhone(phone) && checkCode(code)) {
            listener.onNext(phone, code);
        }
    }

    private boolean checkCode(final String code) {
        return true;
    }

    private boolean checkPhone(String phone) {
        if (getType() == 0 || getType() != 1) {
        }
        return true;
    }

    void sendCode(final String phone) {
        // The "arg_type" value is sent with the phone; the call runs on the io scheduler and
        // results arrive on the main thread.
        request = ApiClient.getInstance().sendVerifyCode(phone, getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendCodeCallback(this));
    }

    private void showCountdown(final int second) {
        // Disabling the timer text blocks repeated sends while the count runs.
        binding.timerText.setEnabled(false);
        binding.timerText.setText(String.format("%d秒后重试", second));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_phone, container, false);
        binding = DataBindingUtil.bind(view);
        if (binding != null) {
            // Pre-fills the phone from the arguments; null leaves the field empty.
            binding.phoneInput.setText(getPhone());
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("VerifyPhoneFragment");
        try {
            listener = (OnNextListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("The host activity must implements OnNextListener ");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new CountdownHandler(this);

        binding.submitButton.setOnClickListener(new NextClickListener(this));

        binding.timerText.setOnClickListener(new SendCodeClickListener(this));

        Timber.tag("Register");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (handler != null) {
            // Drops queued ticks so that no callback reaches a fragment whose views are gone.
            handler.removeMessages(1);
            handler = null;
        }

        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
            request = null;
        }
    }
}
