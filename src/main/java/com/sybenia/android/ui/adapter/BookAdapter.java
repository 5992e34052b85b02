/*
 * Feeds a list of Book objects into a RecyclerView. Each row inflates the book grid item layout
 * into a BookViewHolder, and bindBook pushes the Book into binding variable 1. When a click
 * listener is registered, each bound row gets a BookClickListener that reads this adapter's
 * listener field on tap. setBooks replaces the list and clear empties it, and both redraw every
 * row.
 */
package com.sybenia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Book;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookViewHolder> {

	private LayoutInflater inflater;
	/**
	 * Starts empty, so getItemCount is 0 before setBooks. setBooks keeps the caller's list object
	 * itself, so clear() later empties that same list.
	 */
	private List<Book> books = new ArrayList<Book>();

	// 单击事件监听
	OnBookClickListener listener;

	public BookAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getItemCount() {
		return books.size();
	}

	@Override
	public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return buildViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BookViewHolder holder, int position) {
		bindBook(holder, position);
	}

	public void bindBook(BookViewHolder vh, int i) {
		final Book book = books.get(i);
		// Rows bound while no listener is set get no click handler until they are bound again.
		if (listener != null) {
			vh.getBinding().getRoot().setOnClickListener(new BookClickListener(this, book));
		}
		vh.getBinding().setVariable(1, book);// 注意：需要和layout中的Data的name对应
		// executePendingBindings applies the Book to the views at once instead of on the next
		// frame, so a recycled row does not briefly show the previous book.
		vh.getBinding().executePendingBindings();
	}

	public void setOnBookClickListener(OnBookClickListener listener) {
		this.listener = listener;
	}

	public void setBooks(List<Book> books) {
		// A null list is ignored and the current rows stay. A non-null list replaces them and
		// every row is redrawn.
		if (books != null) {
			this.books = books;
			notifyDataSetChanged();
		}
	}

	public BookViewHolder buildViewHolder(ViewGroup parent, int viewType) {
		// book list item layout
		View itemView = inflater.inflate(R.layout.recycler_book_grid_item, parent, false);
		return new BookViewHolder(itemView);
	}

	public void clear() {
		books.clear();
		notifyDataSetChanged();
	}
}
