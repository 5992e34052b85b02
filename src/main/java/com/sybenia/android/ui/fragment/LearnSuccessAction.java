/*
 * Success callback for the learn-word request of LearnWordsFragment; it logs through Timber
 * whether the emitted value was true ("success") or false ("failed"), without touching the UI.
 */
package com.sybenia.android.ui.fragment;

import rx.functions.Action1;

import timber.log.Timber;

class LearnSuccessAction implements Action1<Boolean> {
    final LearnWordsFragment fragment;

    LearnSuccessAction(LearnWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean success) {
        onLearnResult(success);
    }

    public void onLearnResult(Boolean success) {
        Timber.i("learn words %s", success ? "success" : "failed");
    }
}
