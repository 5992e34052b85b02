/*
 * Callback that BookAdapter rows invoke with the tapped view and its Book.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Book;

public interface OnBookClickListener {
	public void onItemClick(View view, Book book);
}
