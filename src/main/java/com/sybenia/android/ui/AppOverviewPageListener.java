/*
 * Recolors the activity's tintManager whenever the user settles on a new overview page, so the
 * tint follows the page shown. The three colors match the page backgrounds in
 * AppOverviewPagerAdapter. Scroll progress and scroll-state changes are ignored.
 */
package com.sybenia.android.ui;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class AppOverviewPageListener implements ViewPager.OnPageChangeListener {
    final AppOverviewActivity activity;

    AppOverviewPageListener(AppOverviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions past 2 fall to the default branch and leave the current tint unchanged.
        switch (position) {
            case 0:
                activity.tintManager.setTintColor(Color.parseColor("#7EB723"));
                break;
            case 1:
                activity.tintManager.setTintColor(Color.parseColor("#1DA5EA"));
                break;
            case 2:
                activity.tintManager.setTintColor(Color.parseColor("#FAB82C"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
