/*
 * Backs an AdapterView with Review entries. Each row is drawn by a ReviewViewHolder cached in the
 * row view's tag. decrementReviewCount uses unitId to find the first matching review and lowers
 * its pending count, removing the row once the count would drop below one. Item ids come from each
 * review's testLogId.
 */
package com.sybenia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Review> reviews = new ArrayList<Review>();

	public ReviewAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// 根据unitId找到position
	private int findPositionByUnitId(long unitId){
		if (reviews != null) {
			for (int i = 0; i < reviews.size(); i++) {
				// Returns the first match only; -1 means no review has that unit.
				if (reviews.get(i).unitId == unitId) {
					return i;
				}
			}
		}
		return -1;
	}
	
	public Review getReview(int position) {
		return reviews.get(position);
	}

	public void decrementReviewCount(long unitId) {
		int position = findPositionByUnitId(unitId);
		if (position != -1) {
			Review review = reviews.get(position);
			// A count of 1 or less removes the row instead of showing 0. For example, noReviewQty
			// 3 becomes 2 and the row stays, while 1 removes the entry.
			if (review.noReviewQty <= 1) {
				removeAt(position);
			} else {
				review.noReviewQty--;
				notifyDataSetChanged();
			}
		}
	}

	public void setReviews(List<Review> reviews) {
		// Keeps the caller's list object itself, so later addReviews and removeAt calls change
		// that list.
		this.reviews = reviews;
		notifyDataSetChanged();
	}

	public void removeAt(int position) {
		reviews.remove(position);
		notifyDataSetChanged();
	}

	public void addReviews(List<Review> reviews) {
		if (reviews != null) {
			this.reviews.addAll(reviews);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return reviews.size();
	}

	@Override
	public Object getItem(int position) {
		return getReview(position);
	}

	@Override
	public long getItemId(int position) {
		return getReview(position).testLogId;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {

		ReviewViewHolder holder = null;
		// A null itemView means there is nothing to recycle, so a view is inflated and the new
		// holder tags itself onto it. Otherwise the holder stored in the tag earlier is reused.
		if (itemView == null) {
			// review list item layout
			itemView = inflater.inflate(R.layout.item_review, parent,
					false);
			holder = new ReviewViewHolder(this, itemView);
		} else {
			holder = (ReviewViewHolder) itemView.getTag();
		}

		holder.bind(getReview(position));
		return itemView;
	}
}
