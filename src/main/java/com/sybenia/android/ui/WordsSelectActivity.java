/*
 * Shows the words from the extra_data extra in a RecyclerView for selection. It then starts
 * learning or an exercise with the selected words under the title from extra_title. The adapter
 * holds the selection, and getSelectedWords reads it from there. Both start methods finish this
 * screen after launching, so going back from the next screen skips it.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.adapter.WordsAdapter;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.ActivityLauncher;

import java.util.ArrayList;

public class WordsSelectActivity extends BasePageActivity {

  WordsAdapter adapter;

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_words_select, container, false);
  }

  private ArrayList<Words> getExtraWords() {
    Intent intent = getIntent();
    // Returns null when the extra is missing, and the adapter receives that value as it is.
    return intent.getParcelableArrayListExtra("extra_data");
  }

  private void setupList() {
    adapter = new WordsAdapter(this);

    ArrayList<Words> words = getExtraWords();
    adapter.setWords(words);

    RecyclerView recyclerView = (RecyclerView) getContentContainer().findViewById(R.id.recycle);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    getContentContainer().findViewById(R.id.dialogTitle).setOnClickListener(new SelectLearnClickListener(this));
    getContentContainer().findViewById(R.id.button).setOnClickListener(new SelectExerciseClickListener(this));
  }

  @Override public void onContentCreated(Bundle savedInstanceState) {
    super.onContentCreated(savedInstanceState);
    String title = getIntent().getStringExtra("extra_title");
    // The title is the passed title followed by a fixed suffix; a missing extra yields the text
    // null in its place.
    getTitleBar().setTitle(String.format("%s 单词筛选", title));
    getTitleBar().setAction("全选", new SelectToggleClickListener(this));
    setupList();
  }

  final void startExercise() {
    String title = getIntent().getStringExtra("extra_title");
    ActivityLauncher.startExercise(this, title, getSelectedWords());
    finish();
  }

  final void startLearning() {
    String title = getIntent().getStringExtra("extra_title");
    ActivityLauncher.startLearn(this, title, getSelectedWords());
    finish();
  }

  /**
   * Depends on setupList having run, because before that the adapter is null.
   */
  public ArrayList<Words> getSelectedWords() {
    return this.adapter.getSelectedWords();
  }
}
