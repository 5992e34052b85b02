/*
 * Runs one test item with a spoken title: playTitle builds the audio player on first use and plays
 * the title, and each option click is reported to the host activity, which the constructor casts
 * to both ExerciseListener and ExerciseActivity. A correct click ends the item through nextItem
 * and is reported as incorrect if the tip was shown first. A wrong click that brings the count to
 * 2 reveals the answer. stopPlayer, replayTitle and reset call the player directly, so playTitle
 * must run before them.
 */
package com.sybenia.android.ui.viewmode;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.sybenia.android.api.model.Options;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.ui.ExerciseActivity;
import com.sybenia.android.ui.exercise.ExerciseListener;

import me.nereo.util.audio.AudioPlayer;
import timber.log.Timber;

/**
 * Same flow as TestE2IViewMode, except the click count is zeroed each time the title plays rather
 * than in reset.
 */
public class TestE2ZViewMode {
    private ExerciseListener listener;
    private ExerciseActivity activity;
    private Test test;
    /**
     * Because playAndReset zeroes this, replaying the title after one wrong click means two more
     * wrong clicks are needed before the answer is revealed.
     */
    private int mistakeCount = 0;
    private AudioPlayer voicePlayer;
    public final ObservableBoolean tipState = new ObservableBoolean(false);

    public TestE2ZViewMode(Activity activity, Test test) {
        this.listener = (ExerciseListener) activity;
        this.test = test;
        this.activity = (ExerciseActivity) activity;
        Timber.tag("TestE2ZViewMode");
    }

    private void playAndReset(String sound) {
        mistakeCount = 0;
        if (voicePlayer.load(sound)) {
            voicePlayer.start();
        }
    }

    public void playTitle() {
        if (voicePlayer == null) {
            voicePlayer = new AudioPlayer(activity);
        }
        playAndReset(test.testTitle);
    }

    public void showTip(View view) {
        Timber.d("show tip view");
        tipState.set(true);
    }

    public void onOptionClick(View v, Options options) {
        Timber.d("on option click: %s", options.content);
        mistakeCount++;
        if (options.corrected) {
            activity.playCorrectSound();
            if (tipState.get()) {
                listener.onIncorrect(test);
            } else {
                listener.onCorrect(test);
            }
            listener.nextItem();
        } else {
            activity.playWrongSound();
            if (mistakeCount == 2) {
                listener.onFirstMistake(test);
                listener.onShowAnswer(test);
            }
        }
    }

    public void stopPlayer() {
        voicePlayer.stop();
    }

    public void replayTitle(View v) {
        playAndReset(test.testTitle);
    }

    public void reset() {
        // Leaves the player null, so playTitle must run again before stopPlayer or replayTitle.
        voicePlayer.release();
        voicePlayer = null;
    }

    public Test getTest() {
        return test;
    }

}
