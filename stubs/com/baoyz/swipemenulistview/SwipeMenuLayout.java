/*
 * Part of the stand-in for com.baoyz.swipemenulistview (not on Maven Central): one row of a
 * SwipeMenuListView. It holds the adapter's row view and, just right of it, the buttons of the row's
 * menu; swiping scrolls the row left by up to the menu's width to show them. A button click goes to
 * the list with the row's position and the button's index.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends FrameLayout {
    private final LinearLayout menuView;
    private final int menuWidth;
    private View content;
    int position;

    SwipeMenuLayout(Context context, final SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        menuView = new LinearLayout(context);
        int width = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setText(item.title);
            if (item.titleSize > 0) {
                button.setTextSize(item.titleSize);
            }
            button.setTextColor(item.titleColor);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, menu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            width += item.width;
        }
        menuWidth = width;
        addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT));
    }

    View getContent() {
        return content;
    }

    void setContent(View view) {
        if (view != content) {
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menu sits right of the row, out of sight until the row is scrolled.
        menuView.layout(right - left, 0, right - left + menuWidth, bottom - top);
    }

    void swipeTo(int x) {
        scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
    }

    /** At the end of a swipe, opens the menu when more than half of it shows, else closes it. */
    void settle() {
        scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void close() {
        scrollTo(0, 0);
    }
}
