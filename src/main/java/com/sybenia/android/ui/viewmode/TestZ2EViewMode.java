/*
 * Runs one test item whose help is the detail screen of the tested word. openWordDetail records
 * that help was used, then finds the word by test.wordId through the activity. It opens
 * SingleWordActivity with the word as the extra_data extra and a bottom-in animation, or shows a
 * toast if no word matches. onOptionClick plays the right or wrong sound and reports to the host,
 * which the constructor casts to ExerciseListener and ExerciseActivity.
 */
package com.sybenia.android.ui.viewmode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Options;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.ExerciseActivity;
import com.sybenia.android.ui.SingleWordActivity;
import com.sybenia.android.ui.exercise.ExerciseListener;
import com.sybenia.android.util.ToastUtils;

import timber.log.Timber;

public class TestZ2EViewMode {
    private ExerciseListener listener;
    private ExerciseActivity activity;
    private Test test;
    private int mistakeCount = 0;
    /**
     * Never cleared once set, so a correct answer after opening the detail is reported through
     * onIncorrect.
     */
    private boolean tipShown = false;

    public TestZ2EViewMode(Activity activity, Test test) {
        this.listener = (ExerciseListener) activity;
        this.test = test;
        this.activity = (ExerciseActivity) activity;
        Timber.tag("TestZ2EViewMode");
    }

    public void onStart() {

    }

    public void openWordDetail(View view) {
        Timber.d("show tip view");
        tipShown = true;
        Words word = activity.findWord(test.wordId);
        if (word != null) {
            Intent it = new Intent(activity, SingleWordActivity.class);
            it.putExtra("extra_data", word);
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
        } else {
            ToastUtils.showToast(activity, "没有找到对应单词");
        }
    }

    public void onOptionClick(View v, Options options) {
        Timber.d("on option click: %s", options.content);
        mistakeCount++;
        if (options.corrected) {
            activity.playCorrectSound();
            if (tipShown) {
                listener.onIncorrect(test);
            } else {
                listener.onCorrect(test);
            }
            listener.nextItem();
        } else {
            activity.playWrongSound();
            // The count never goes down, so it equals 2 only once and the answer is revealed at
            // most once per instance.
            if (mistakeCount == 2) {
                listener.onFirstMistake(test);
                listener.onShowAnswer(test);
            }
        }
    }

    public void onStop() {

    }

    public Test getTest() {
        return test;
    }

}
