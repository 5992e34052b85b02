/*
 * Ties a ValueAnimator to a HomeTitleBar: every update frame resizes the bar, so its height tracks
 * the animation from its start value to its end value.
 */
package com.sybenia.android.view;

import android.animation.ValueAnimator;

/**
 * Animator must produce Integer values; each one goes to setHeight.
 */
class TitleBarExpandListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeTitleBar titleBar;

    TitleBarExpandListener(HomeTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final int currentHeight = (Integer) valueAnimator.getAnimatedValue();
        titleBar.setHeight(currentHeight);
    }
}
