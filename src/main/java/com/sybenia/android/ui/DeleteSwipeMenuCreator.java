/*
 * Builds one delete action for each swipe menu in WordsReviewActivity's list: an 80dp-wide item
 * with a #FE502D background and the white title 删除.
 */
package com.sybenia.android.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import me.nereo.util.DisplayUtils;

class DeleteSwipeMenuCreator implements SwipeMenuCreator {

    final WordsReviewActivity activity;

    DeleteSwipeMenuCreator(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // A new item is made on every call, with the activity as its Context, so each menu gets
        // its own instance.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FE502D")));
        // The value 80 goes through DisplayUtils.dp2px with the activity, not straight to setWidth().
        deleteItem.setWidth(DisplayUtils.dp2px(activity, 80));
        deleteItem.setTitle("删除");
        // The title size 18 is passed as given, without the dp conversion applied to the width.
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
