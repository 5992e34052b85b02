/*
 * Shows a list of Words as rows with English text and a check icon, and tracks which ones are
 * selected. Selection lives in selectedWords: WordsClickListener toggles entries on each tap, and
 * bindWords reads it to choose the checked or unchecked icon. selectAll, clearSelection and
 * isAllSelected all work on the same list.
 */
package com.sybenia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Words;

import java.util.ArrayList;
import java.util.List;

public class WordsAdapter extends RecyclerView.Adapter<WordsViewHolder> {

	private LayoutInflater inflater;
	private List<Words> words = new ArrayList<Words>();
	/**
	 * Package-visible so WordsClickListener can toggle entries; matching uses equals.
	 * getSelectedWords hands out this same list object.
	 */
	ArrayList<Words> selectedWords = new ArrayList<Words>();
	// 单击事件监听
	OnWordsClickListener listener;

	public WordsAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemCount() {
		return words.size();
	}

	@Override
	public WordsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return buildViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(WordsViewHolder holder, int position) {
		bindWords(holder, position);
	}

	public void bindWords(WordsViewHolder vh, int i) {
		final Words words = this.words.get(i);
		// A new listener is set on every bind, so a recycled row always reports the Words it
		// currently shows.
		vh.itemView.setOnClickListener(new WordsClickListener(this, words));
		vh.englishText.setText(words.english);
		if (selectedWords.contains(words)) {
			// checked icon
			vh.checkIcon.setImageResource(R.mipmap.ic_checked);
		} else {
			// unchecked icon
			vh.checkIcon.setImageResource(R.mipmap.ic_unchecked);
		}
	}

	public void setWords(List<Words> words) {
		if (words != null) {
			this.words = words;
			notifyDataSetChanged();
		}
	}

	public WordsViewHolder buildViewHolder(ViewGroup parent, int viewType) {
		// words list item layout
		View itemView = inflater.inflate(R.layout.recycler_words_item, parent,
				false);
		return new WordsViewHolder(itemView);
	}

	public ArrayList<Words> getSelectedWords() {
		return selectedWords;
	}
	
	public void selectAll() {
		selectedWords.clear();
		selectedWords.addAll(words);
		notifyDataSetChanged();
	}

	public boolean isAllSelected() {
		// Compares sizes only. An empty list with nothing selected counts as all selected, since 0
		// == 0.
		return selectedWords.size() == words.size() ? true : false;
	}

	public void clearSelection() {
		selectedWords.clear();
		notifyDataSetChanged();
	}
}
