/*
 * Handles swipe-menu item taps on the review list. Menu index 0 deletes the review at the tapped
 * row, and other indices do nothing.
 */
package com.sybenia.android.ui;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class ReviewSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final WordsReviewActivity activity;

    ReviewSwipeMenuListener(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // delete
                activity.deleteReview(position);
                break;
        }
        // Returns false for every index, including indices with no action.
        return false;
    }
}
