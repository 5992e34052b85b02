package com.sybenia.android.ui.adapter;

import android.a.f;
import android.a.r;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The binding is made once per inflated row and reused on every rebind.
 */
class BookViewHolder extends RecyclerView.ViewHolder {

	private r binding;

	public BookViewHolder(View itemView) {
		super(itemView);
		binding = f.a(itemView);
	}

	r getBinding() {
		return binding;
	}
	
}
