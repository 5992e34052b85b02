/*
 * Callbacks a test view model uses to tell its host activity how an answer went and to move to the
 * next item.
 */
package com.sybenia.android.ui.exercise;

import com.sybenia.android.api.model.Test;

public interface ExerciseListener {
    void onShowAnswer(final Test test);

    void onIncorrect(final Test test);

    void onFirstMistake(final Test test);

    void onCorrect(final Test test);

    void nextItem();
}
