package com.sybenia.android;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybenia.android.ui.AppOverviewActivity;
import com.sybenia.android.ui.MainActivity;
import com.sybenia.android.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: runs the API stand-in on 127.0.0.1, launches SplashActivity in Robolectric (the app's host
 * here) through the manifest and App, lets the splash timer run and prints the screen that comes up.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Screens.fresh();
        for (int run = 1; run <= 2; run++) {
            SplashActivity splash = Screens.launch(SplashActivity.class);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Activity screen = Screens.follow(splash);
            settle(screen);
            System.out.println("start " + run + ": " + screen.getClass().getSimpleName() + " " + Screens.texts(screen));
            if (screen instanceof AppOverviewActivity) {
                // a user pages to the last page and taps "try now"
                ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
                pager.setCurrentItem(2);
                ShadowLooper.idleMainLooper();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View tryNow = pager.getChildAt(i).findViewById(R.id.try_now_btn);
                    if (tryNow.getVisibility() == View.VISIBLE) {
                        tryNow.performClick();
                    }
                }
                Activity home = Screens.follow(screen);
                settle(home);
                System.out.println("start " + run + ", try now: " + home.getClass().getSimpleName() + " " + Screens.texts(home));
                home.finish();
            }
            screen.finish();
        }
    }

    /** Lets the home screen's trades arrive from the stand-in and show (rows past the footer) before it is printed. */
    private static void settle(Activity screen) {
        if (screen instanceof MainActivity) {
            final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_common_view);
            Screens.await(() -> list.getChildCount() > 1);
        }
    }
}
