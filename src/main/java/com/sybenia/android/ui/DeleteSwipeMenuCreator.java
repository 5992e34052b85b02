package com.sybenia.android.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

class DeleteSwipeMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {

    final WordsReviewActivity activity;

    DeleteSwipeMenuCreator(WordsReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu menu) {
        // A fresh item is built on every call, so no two menus share an item.
        com.baoyz.swipemenulistview.SwipeMenuItem deleteItem = new com.baoyz.swipemenulistview.SwipeMenuItem(activity);
        deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FE502D")));
        // The value 80 goes through DisplayUtils.dp2px with the activity, not straight to setWidth().
        deleteItem.setWidth(me.nereo.util.DisplayUtils.dp2px(activity, 80));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(-1);
        menu.addMenuItem(deleteItem);
    }
}
