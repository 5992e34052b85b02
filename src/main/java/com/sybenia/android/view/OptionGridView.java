/*
 * Lays out a two-column grid of OptionGridItemView cells by hand, one cell per Options. setOptions
 * shuffles the list and adds a cell for each option. Each cell's OptionGridItemClickListener reads
 * the package-private listener field at click time. onMeasure gives every cell the same exact
 * width and height, and onLayout then places the cells row by row from those measured sizes.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.api.model.Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.util.DisplayUtils;

public class OptionGridView extends ViewGroup {
    private int columns = 2;
    private int verticalSpacing;
    private int horizontalSpacing;

    OnGridOptionSelectedListener listener;

    public OptionGridView(Context context) {
        this(context, null);
    }

    public OptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalSpacing = DisplayUtils.dp2px(context, 10);
        horizontalSpacing = DisplayUtils.dp2px(context, 10);
        // In the layout editor an empty list is passed, so the preview adds no cells.
        if (isInEditMode()) {
            setOptions(emptyOptions());
        }
    }

    private View createOptionView(Options options) {
        OptionGridItemView view = new OptionGridItemView(getContext());
        view.bind(options);
        view.setOnClickListener(new OptionGridItemClickListener(this, options));
        return view;
    }

    private List<Options> emptyOptions() {
        return new ArrayList<Options>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                int row = index / columns;
                int column = index % columns;
                View child = getChildAt(index);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Position follows from the index alone. For example, index 3 with 350 by 234
                // cells and 20 px gaps lands in row 1, column 1, at left 370 and top 254 past the
                // padding.
                int top = getPaddingTop() + row * (h + verticalSpacing);
                int left = getPaddingLeft() + (w + horizontalSpacing) * column;
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count > 0) {
            // getDefaultSize returns the spec size for both EXACTLY and AT_MOST, so a wrap_content
            // width still fills the offered space; an UNSPECIFIED spec gives 0.
            int width = getDefaultSize(0, widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // The inner width is split into columns after the gaps are taken out. For example, 720
            // px inner width with 20 px spacing gives (720 - 20) / 2 = 350, and a height of (int)
            // (350 * 0.67) = 234.
            int childWidth = (width - (columns - 1)  * verticalSpacing) / columns;
            int childHeight = (int) (childWidth * 0.67f);
            int index = 0;
            int row = 0;
            while (index < count) {
                row = index / columns;
                View child = getChildAt(index);
                child.measure(
                        MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                );

                index++;
            }

            // Row is the last child's row; e.g. 5 children gives rows 0..2, so 3 * 231 + 2 * 30 =
            // 753, plus the top and bottom padding.
            setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                    getPaddingTop() + (row + 1) * childHeight + (row) * horizontalSpacing + getPaddingBottom());
        } else {
            // With no children, the default ViewGroup measurement applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnOptionSelectedListener(OnGridOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Collections.shuffle reorders the caller's own list in place. Cells are appended to any
     * already present, so a second call grows the grid rather than replacing it.
     */
    public void setOptions(List<Options> options) {
        Collections.shuffle(options);
        for (int index = 0; index < options.size(); index++) {
            addView(createOptionView(options.get(index)));
        }
    }
}
