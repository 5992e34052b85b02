/*
 * Error callback for the learn-word request of LearnWordsFragment; it only prints the stack trace,
 * so a failure leaves the screen unchanged.
 */
package com.sybenia.android.ui.fragment;

import rx.functions.Action1;

class LearnErrorAction implements Action1<Throwable> {

    final LearnWordsFragment fragment;

    LearnErrorAction(LearnWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        onLearnError(throwable);
    }

    public void onLearnError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
