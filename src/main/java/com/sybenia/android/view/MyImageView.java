/*
 * An ImageView whose measured height is always 0.69 of its measured width.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height spec is ignored and the product is truncated; for example, width 400 gives
        // (int) 276.0 = 276.
        int height = (int) (width * 0.69f);
        setMeasuredDimension(width, height);
    }

}
