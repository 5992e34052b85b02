/*
 * Caches a words row's English TextView and check ImageView, each found once by id, so
 * WordsAdapter.bindWords can set them without repeated lookups.
 */
package com.sybenia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.android.R;

class WordsViewHolder extends RecyclerView.ViewHolder {

	TextView englishText;
	ImageView checkIcon;

	public WordsViewHolder(View itemView) {
		super(itemView);
		englishText = (TextView) itemView
				.findViewById(R.id.text_english);
		checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
	}

}
