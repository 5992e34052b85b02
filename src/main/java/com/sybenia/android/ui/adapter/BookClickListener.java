/*
 * Holds one row's Book. On tap it hands the clicked view and that Book to the adapter's listener,
 * read at click time.
 */
package com.sybenia.android.ui.adapter;

import android.view.View;

import com.sybenia.android.api.model.Book;

class BookClickListener implements View.OnClickListener {
	final BookAdapter adapter;
	final Book book;

	BookClickListener(BookAdapter adapter, Book book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, book);
	}
}
