/*
 * Shows one word to study and plays its audio whenever the fragment starts. When the device is
 * online and the "arg_report" flag is set, it also sends a learn-word request for that word. The
 * binding is made in onViewCreated and the presenter in onActivityCreated, so both exist before
 * onStart. onStop pauses audio and cancels the request, and onDestroyView releases the player.
 */
package com.sybenia.android.ui.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.page.BasePageFragment;
import com.sybenia.android.ui.viewmode.WordsLearnViewMode;

import me.nereo.util.NetworkUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LearnWordsFragment extends BasePageFragment {
    private WordsLearnViewMode presenter;
    /**
     * Held so that onStop can cancel a request still in flight.
     */
    private Subscription subscription;

    private ViewDataBinding binding;

    private boolean canLearn() {
      // Reads a boolean from the arguments; it is false when the key is absent.
      return getArguments().getBoolean("arg_report");
    }

    private Words getWords() {
        return getArguments() != null ? (Words) getArguments().getParcelable("arg_data") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_learn_words, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new WordsLearnViewMode(getContext(), getWords());
        binding.setVariable(5, presenter);
        binding.executePendingBindings();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.playWordVoice();

        if (NetworkUtils.isConnected(getContext()) && canLearn()) {
            // Sent again on every start that passes the check, so returning to the page repeats
            // the request; the result is delivered on the main thread.
            subscription = ApiClient.getInstance().learnWord(getWords().wordId)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LearnSuccessAction(this),
                            new LearnErrorAction(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.pausePlayer();

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        presenter.releasePlayer();
    }
}
