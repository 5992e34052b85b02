/*
 * Draws dividers between the cells of a RecyclerView grid with a fixed column count.
 * getItemOffsets reserves dividerSize pixels to the right of and below each item, except in the
 * last column and the last row. onDraw then paints a ColorDrawable bar below and to the right of
 * each attached child into that space. The default colour is fully transparent, so the
 * two-argument constructor gives spacing only.
 */
package com.sybenia.android.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 表格分割线 ItemDecoration
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private boolean enabled = false;
    private int dividerSize;
    private int spanCount;

    public GridDividerDecoration(int dividerSize, int spanCount) {
        this(Color.parseColor("#00000000"), dividerSize, spanCount);
    }

    public GridDividerDecoration(int color, int dividerSize, int spanCount) {
        divider = new ColorDrawable(color);
        this.dividerSize = dividerSize;
        this.spanCount = spanCount;
    }

    /**
     * Positions are zero-based, so with spanCount 3 the positions 2, 5 and 8 end a row. Only the
     * position is used, which assumes every item spans one column.
     */
    private boolean isLastColumn(int position) {
        return (position + 1) % spanCount == 0;
    }

    /**
     * Compares the item's row number with the total row count. With 7 items and spanCount 3 there
     * are ceil(7/3)=3 rows. Position 6 is in row ceil(7/3)=3 and counts as last, while position 5
     * is in row ceil(6/3)=2.
     */
    private boolean isLastRow(int position, int childCount) {
        return (int) Math.ceil((float) childCount / (float) spanCount) == (int) Math.ceil((float) (position + 1) / (float) spanCount);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the adapter's item count, not the attached children, so the last row is judged over
        // the whole data set.
        int position = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        // Reserves space only on the right and bottom. Left and top stay zero because the
        // neighbouring cell's right and bottom offsets already separate the cells.
        outRect.set(0, 0, dividerSize, dividerSize);

        if (isLastColumn(position)) {
            // 不画最后一列的右侧分割线
            outRect.right = 0;
        }
        if (isLastRow(position, childCount)) {
            // 不画最后一行的底边分割线
            outRect.bottom = 0;
        }

    }

    /**
     * Paints a dividerSize-tall bar under each visible child, across its width plus horizontal
     * margins and the corner where it meets the vertical divider.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int right = child.getRight() + params.rightMargin + dividerSize;
            int left = child.getLeft() - params.leftMargin;
            // Starts just below the child's bottom margin, inside the bottom offset that
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Paints a dividerSize-wide bar to the right of every attached child, from its top margin to
     * its bottom margin. The column is not checked here, so the offsets from getItemOffsets decide
     * whether space exists for it.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
