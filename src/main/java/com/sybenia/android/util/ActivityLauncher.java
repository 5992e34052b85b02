/*
 * Opens the learning and exercise screens and packs the chosen words or their tests into the
 * Intent. startLearn passes the word list straight through. startExercise first gathers every
 * word's tests and useTests into two flat lists, then strips those lists from the words so each
 * test is sent only once. It marks the launch as a review when called from WordsReviewActivity.
 * Both methods show a toast instead of starting a screen when there is nothing to work with.
 */
package com.sybenia.android.util;

import android.content.Context;
import android.content.Intent;

import com.sybenia.android.api.model.Test;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.ExerciseActivity;
import com.sybenia.android.ui.LearnActivity;
import com.sybenia.android.ui.WordsReviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 */
public class ActivityLauncher {

    public static void startLearn(Context context, String unitName, List<Words> data) {
        // Null and empty lists both stop here with a toast.
        if (CollectionUtils.isEmpty(data)) {
            ToastUtils.showToast(context, "请选择要学习的单词…");
        } else {
            Intent intent = new Intent(context, LearnActivity.class);
            intent.putExtra("extra_title", unitName);
            // Copied into an ArrayList because putParcelableArrayListExtra requires that type.
            intent.putParcelableArrayListExtra("extra_data", new ArrayList<>(data));
            context.startActivity(intent);
        }
    }

    /**
     * Returns null only for null input. Otherwise it returns a list, possibly empty, that joins
     * each word's tests in word order; words with null or empty tests add nothing.
     */
    private static ArrayList<Test> collectTests(List<Words> data) {
        ArrayList<Test> tests = null;

        if (data != null) {
            tests = new ArrayList<>();
            for (Words words : data) {
                if (!CollectionUtils.isEmpty(words.tests)) {
                    tests.addAll(words.tests);
                }
            }
        }

        return tests;
    }

    private static ArrayList<Test> collectUseTests(List<Words> data) {
        ArrayList<Test> tests = null;

        if (data != null) {
            tests = new ArrayList<>();
            for (Words words : data) {
                if (!CollectionUtils.isEmpty(words.useTests)) {
                    tests.addAll(words.useTests);
                }
            }
        }

        return tests;
    }

    public static void startExercise(Context context, String unitName, List<Words> data) {
        // The tests must be collected before copyWithoutTests runs, because that call sets the
        // lists to null on these same word objects.
        ArrayList<Test> tests = collectTests(data);
        ArrayList<Test> useTests = collectUseTests(data);
        // Continues if either list has items. For example, words that have only useTests still
        // open the exercise, with an empty tests list.
        if (CollectionUtils.isEmpty(tests) && CollectionUtils.isEmpty(useTests)) {
            ToastUtils.showToast(context, "选择的单词没有测试数据…");
        } else {
            Intent intent = new Intent(context, ExerciseActivity.class);
            intent.putExtra("extra_title", unitName);
            intent.putParcelableArrayListExtra("extra_test_data", tests);
            intent.putParcelableArrayListExtra("extra_test_data2", useTests);
            // Changes the caller's Words objects, not copies: after this call every word in data
            // has null tests and useTests.
            intent.putParcelableArrayListExtra("extra_words_data", copyWithoutTests(data));
            intent.putExtra("extra_is_review", context instanceof WordsReviewActivity);
            context.startActivity(intent);
        }
    }

    /**
     * Reached only with non-null data, because a null list makes both collected lists null and
     * startExercise shows the toast instead.
     */
    private static ArrayList<Words> copyWithoutTests(List<Words> data){
        ArrayList<Words> words = new ArrayList<>();

        for (Words w : data) {
            w.tests = null;
            w.useTests = null;
            words.add(w);
        }

        return words;
    }
}
