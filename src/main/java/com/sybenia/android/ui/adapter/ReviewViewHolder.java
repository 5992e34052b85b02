/*
 * Caches one review row's title and count TextViews and fills them from a Review. The title joins
 * the trade, book and unit names with hyphens, and the count text is parsed as HTML so the number
 * appears in colour.
 */
package com.sybenia.android.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Review;

class ReviewViewHolder {
	final ReviewAdapter adapter;
	TextView titleText;
	TextView countText;

	ReviewViewHolder(ReviewAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.titleText = (TextView) itemView
				.findViewById(R.id.text_title);
		this.countText = (TextView) itemView
				.findViewById(R.id.text_count);
		// Storing the holder as the view's tag lets ReviewAdapter.getView fetch it again when the
		// row is recycled.
		itemView.setTag(this);
	}

	public void bind(Review review) {
		// A null review leaves whatever text the recycled row showed last.
		if (review != null) {
			titleText.setText(String.format("%s-%s-%s",
					review.tradeName, review.bookName,
					review.unitName));

			countText
					.setText(Html
							.fromHtml(String
									.format("累计  <font color=\"#F14E23\">%d</font>  次复习,点击开始复习",
											review.noReviewQty)));
		}
	}

}
