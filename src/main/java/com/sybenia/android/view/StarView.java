/*
 * Shows a horizontal row of star images for a rating out of a maximum: rating filled stars
 * followed by max minus rating empty ones. XML attributes set the maximum, rating, star size and
 * spacing. setMax and setRating can change them later, and each change rebuilds every star view
 * from scratch.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybenia.android.R;

public class StarView extends LinearLayout {
    private int maxStars = 3;
    private int rating = 0;
    /**
     * The default size and spacing are raw pixels, 20 and 10, used when the XML leaves them out.
     */
    private int starSize = 20;
    private int starSpacing = 10;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        loadAttributes(attrs);
        updateStars();
    }

    private void updateStars() {
        this.removeAllViews();

        final int max = maxStars;
        final int stars = rating;
        // If rating exceeds max, which XML or a later setMax can cause, this value goes negative
        // and only the filled stars are drawn.
        final int emptyStars = max - stars;

        if (stars > 0) {
            for (int i = 0; i < stars; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        starSize,
                        starSize
                );
                // Every star except the first gets starSpacing on its left. For example, max 3
                // with rating 1 gives one filled star with no margin, then two empty stars with
                // margins.
                if (i != 0) {
                    params.setMargins(starSpacing, 0, 0, 0);
                }
                addView(createFilledStar(), params);
            }
        }

        for (int i = 0; i < emptyStars; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    starSize,
                    starSize
            );

            // The first empty star needs a gap only when filled stars come before it.
            if (stars > 0) {
                params.setMargins(starSpacing, 0, 0, 0);
            } else {
                if (i != 0) {
                    params.setMargins(starSpacing, 0, 0, 0);
                }
            }
            addView(createEmptyStar(), params);
        }
    }

    private void loadAttributes(AttributeSet attrs) {
        // The attributes are read with no default style and the TypedArray is recycled once read,
        // as TypedArray requires.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StarView);
        maxStars = typedArray.getInt(R.styleable.StarView_sv_max, maxStars);
        rating = typedArray.getInt(R.styleable.StarView_sv_rating, rating);
        starSize = typedArray.getDimensionPixelOffset(R.styleable.StarView_sv_starSize, starSize);
        starSpacing = typedArray.getDimensionPixelOffset(R.styleable.StarView_sv_starSpacing, starSpacing);
        typedArray.recycle();
    }

    private View createEmptyStar() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.icon_star_mark);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    private View createFilledStar() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.icon_start_ok);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    public void setMax(int max) {
        // A negative max is ignored, and the current rating is not clamped to the new max.
        if (maxStars != max && max >= 0) {
            maxStars = max;
            updateStars();
        }
    }

    public void setRating(int rating) {
        if (this.rating != rating && rating >= 0) {
            // Negative ratings are ignored and larger ones are clamped to maxStars; for example, 5
            // with max 3 stores 3.
            this.rating = Math.min(rating, maxStars);
            updateStars();
        }
    }
}
