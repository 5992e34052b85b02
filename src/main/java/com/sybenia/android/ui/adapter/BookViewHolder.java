/*
 * Row holder for BookAdapter. It attaches a data binding to the inflated item view once, so each
 * rebind only sets variables on it.
 */
package com.sybenia.android.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class BookViewHolder extends RecyclerView.ViewHolder {

	private ViewDataBinding binding;

	public BookViewHolder(View itemView) {
		super(itemView);
		binding = DataBindingUtil.bind(itemView);
	}

	ViewDataBinding getBinding() {
		return binding;
	}
	
}
