/*
 * Handles a tap on a words row. It first notifies the adapter's listener if one is set, then
 * toggles that Words in the shared selection list and redraws every row so the check icons update.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Words;

class WordsClickListener implements View.OnClickListener {
	final WordsAdapter adapter;
	final Words words;

	WordsClickListener(WordsAdapter adapter, Words words) {
		this.adapter = adapter;
		this.words = words;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, words);
		}

		if (!adapter.selectedWords.contains(words)) {
			adapter.selectedWords.add(words);
		} else {
			adapter.selectedWords.remove(words);
		}
		adapter.notifyDataSetChanged();
	}
}
