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
        deleteItem.a(new ColorDrawable(Color.parseColor("#FE502D")));
        // The value 80 goes through me.nereo.a.b_2.a with the activity, not straight to c().
        deleteItem.c(me.nereo.a.b_2.a(activity, 80));
        deleteItem.a("删除");
        deleteItem.a(18);
        deleteItem.b(-1);
        menu.a(deleteItem);
    }
}
