/*
 * Runs one test item with a spoken title: playTitle builds an audio player on first use and plays
 * the test title, showTip flags that help was used, and onOptionClick reports the result to the
 * host, which the constructor casts to both ExerciseListener and ExerciseActivity. stopPlayer,
 * replayTitle and reset use the player without a null check, so playTitle must have run before
 * them.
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

public class TestE2IViewMode {
    private ExerciseListener listener;
    private ExerciseActivity activity;
    private Test test;
    /**
     * Counts every option click, right or wrong; only reset sets it back to 0.
     */
    private int mistakeCount = 0;
    private AudioPlayer voicePlayer;
    public final ObservableBoolean tipState = new ObservableBoolean(false);

    public TestE2IViewMode(Activity activity, Test test) {
        this.listener = (ExerciseListener) activity;
        this.activity = (ExerciseActivity) activity;
        this.test = test;
        Timber.tag("TestE2IViewMode");
    }

    private void playVoice(String sound) {
        if (voicePlayer.load(sound)) {
            voicePlayer.start();
        }
    }

    public void playTitle() {
        if (voicePlayer == null) {
            voicePlayer = new AudioPlayer(activity);
        }
        playVoice(test.testTitle);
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
            // A correct pick made after the tip was shown is still reported through onIncorrect.
            if (tipState.get()) {
                listener.onIncorrect(test);
            } else {
                listener.onCorrect(test);
            }
            listener.nextItem();
        } else {
            activity.playWrongSound();
            // Only the click that brings the count to exactly 2 reveals the answer; later wrong
            // clicks only play the sound.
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
        playVoice(test.testTitle);
    }

    public void reset() {
        mistakeCount = 0;
        // Leaves the player null, so the next playTitle builds a fresh one.
        voicePlayer.release();
        voicePlayer = null;
    }

    public Test getTest() {
        return test;
    }

}
