/*
 * Shows the overview pages in a ViewPager with a circle indicator, under a tinted translucent
 * status bar. The page listener holds this activity. enterMainAndFinish marks the app as opened in
 * preferences, starts MainActivity and finishes this screen.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sybenia.android.R;
import com.sybenia.android.ui.page.BaseActivity;

import me.nereo.common_view_lib.CirclePageIndicator;

public class AppOverviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_overview);
        tintManager.setTranslucentStatus(true);

        tintManager.setTintColor(Color.parseColor("#7EB723"));
        tintManager.setTintEnabled(true, this);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new AppOverviewPagerAdapter(this, this));
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new AppOverviewPageListener(this));
    }

    final void enterMainAndFinish() {
        preferences.setAppOpened();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing Back in MainActivity does
        // not return to the overview.
        finish();
    }
}
