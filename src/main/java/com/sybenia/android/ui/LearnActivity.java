/*
 * Shows a list of words one at a time in a LearnWordsFragment, with previous and next buttons
 * moving currentIndex through the list. Moving past the last word opens a dialog whose handler can
 * start the exercise with the same words. The list and position survive recreation through the
 * saved instance state, and back asks for confirmation before leaving.
 */
package com.sybenia.android.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.dialog.ThreeButtonDialog;
import com.sybenia.android.ui.fragment.LearnWordsFragment;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.ActivityLauncher;
import com.sybenia.android.util.ToastUtils;

import java.util.ArrayList;

import me.nereo.util.NetworkUtils;

public class LearnActivity extends BasePageActivity {
    private ArrayList<Words> words = new ArrayList<>();

    /**
     * -1 means no word has been shown yet; after onContentCreated it is always a valid index.
     */
    private int currentIndex = -1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_learn, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        String title = getIntent().getStringExtra("extra_title");
        // The title is reused by startExercise, which reads it from the intent again.
        getTitleBar().setTitle(title);

        bindNavButtons();

        // A fresh start reads the list from the intent and shows the first word; showWord(0) calls
        // words.get(0), so the list must be present and non-empty.
        if (savedInstanceState == null) {
            words = getIntent().getParcelableArrayListExtra("extra_data");
            showWord(0);
        } else {
            // After recreation, the saved list and index replace the intent data, so the user
            // returns to the same word.
            words = savedInstanceState.getParcelableArrayList(STATE_TOTAL_WORLDS);
            currentIndex = savedInstanceState.getInt(STATE_CURRENT_INDEX);
            showWord(currentIndex);
        }
    }

    final static private String STATE_TOTAL_WORLDS = "state_total_worlds";
    final static private String STATE_CURRENT_INDEX = "state_current_index";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(STATE_TOTAL_WORLDS, words);
        outState.putInt(STATE_CURRENT_INDEX, currentIndex);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

     @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    private Fragment createWordFragment(Words word) {
        Bundle args = new Bundle();
        args.putParcelable("arg_data", word);
        // Login and connectivity are checked when each fragment is created, so the flag can differ
        // from one word to the next.
        args.putBoolean("arg_report", preferences.isUserLogin()
                && NetworkUtils.isConnected(this));
        return Fragment.instantiate(this, LearnWordsFragment.class.getName(), args);
    }

    void showWord(int index) {
        currentIndex = index;
        // replace drops the previous word's fragment, so only one word is ever in the container.
        showFragment(createWordFragment(words.get(currentIndex)));
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.learn_fragment_container, fragment)
                .commit();
    }

    private void bindNavButtons() {
        Button prevButton = (Button) getContentContainer().findViewById(R.id.btn_1);
        prevButton.setOnClickListener(new LearnPrevWordListener(this));

        Button nextButton = (Button) getContentContainer().findViewById(R.id.btn_2);
        nextButton.setOnClickListener(new LearnNextWordListener(this));
    }

    final void showPrevWord() {
        // Reached only if a button fires before showWord has run.
        if (currentIndex == -1) {
            throw new IllegalStateException("The mCurrentLearnIndex should be init properly");
        } else if (currentIndex == 0) {
            // At the first word a toast is shown and the index stays at 0.
            ToastUtils.showToast(this, "已经是第一个单词了");
        } else {
            showWord(currentIndex - 1);
        }
    }

    final void showNextWord() {
        if (currentIndex == -1) {
            throw new IllegalStateException("The mCurrentLearnIndex should be init properly");
        } else if (currentIndex == words.size() - 1) {
            showFinishDialog();
        } else {
            showWord(currentIndex + 1);
        }
    }

    private void showFinishDialog() {
        ThreeButtonDialog dialog = new ThreeButtonDialog(this);
        dialog.setListener(new LearnActionHandler(this));
        dialog.show();
    }

    final void startExercise() {
        // Passes the same title and words to the exercise page and closes this one, so back from
        // the exercise does not return here.
        ActivityLauncher.startExercise(this, getIntent().getStringExtra("extra_title"), words);
        finish();
    }

    private void confirmExit() {
        // As on the exercise page, the confirm label sits on the negative button, which exits.
        new ConfirmDialogBuilder(this)
                .setTitle("提示")
                .setMessage("您当前还未完成学习,是否退出?")
                .setNegativeButton("确定", new LearnDismissAndExitListener(this))
                .setPositiveButton("取消", new LearnDismissListener(this))
                .create()
                .show();
    }

    /**
     * Gives the dialog listeners a way to leave without going through the confirmation override.
     */
    final void superOnBackPressed() {
        super.onBackPressed();
    }
}
