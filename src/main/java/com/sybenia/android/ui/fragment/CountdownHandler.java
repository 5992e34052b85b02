/*
 * Drives the resend countdown of VerifyPhoneFragment. Each what==1 message carries the seconds on
 * screen, and handling it either schedules the next tick through the fragment or resets the send
 * button. The fragment is held weakly so queued messages do not keep it alive.
 */
package com.sybenia.android.ui.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class CountdownHandler extends Handler {

    private WeakReference<VerifyPhoneFragment> fragmentRef;

    CountdownHandler(VerifyPhoneFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    void onCountdownFinished() {
        VerifyPhoneFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.resetSendButton();
        }
    }

    void onTick(int remain) {
        VerifyPhoneFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.startCountdown(remain);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            // Example: startCountdown(60) posts arg1=60, a second later remain is 59 and
            // startCountdown(59) posts the next message, and the message carrying 1 yields 0 and
            // ends the count.
            int remain = msg.arg1 - 1;
            if (remain == 0) {
                onCountdownFinished();
                removeMessages(1);
            } else {
                onTick(remain);
            }
        }
    }
}
