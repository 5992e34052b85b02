/*
 * Passes each animated height from a title bar animation to HomeTitleBar.moveTo.
 */
package com.sybenia.android.view;

import android.animation.ValueAnimator;

class TitleBarCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeTitleBar titleBar;

    TitleBarCollapseListener(HomeTitleBar titleBar) {
        super();
        this.titleBar = titleBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an int-valued animator; a float-valued animator would throw
        // ClassCastException here.
        final int currentHeight = (Integer) valueAnimator.getAnimatedValue();
        titleBar.moveTo(currentHeight);
    }
}
