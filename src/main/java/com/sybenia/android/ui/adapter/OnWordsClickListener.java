/*
 * Callback that Words rows invoke with the tapped view and Words, before the selection toggles.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Words;

public interface OnWordsClickListener {
	public void onItemClick(View view, Words words);
}
