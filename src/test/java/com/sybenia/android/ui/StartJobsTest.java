/*
 * Robolectric tests of app start-up, each launching SplashActivity and driving the main looper
 * clock by hand. afterSplash advances time in two one-second steps and then takes the screen the
 * splash opened. The AppPrefs opened flag picks the route: without it the overview pager shows,
 * and with it the home screen shows. The last test pages to the final overview page and checks
 * that its try-now button sets the flag and opens home.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: the splash timer, the first-run overview pager and its exit. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        // Runs before each test; the first-run tests depend on starting without the opened flag
        // that laterStartShowsTheHomeScreen sets.
        Screens.fresh();
    }

    private Activity afterSplash() {
        SplashActivity splash = Screens.launch(SplashActivity.class);
        // Nothing may have started after one second, yet the splash is finishing after two, so the
        // splash delay lies between 1 and 2 seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return Screens.follow(splash);
    }

    @Test
    public void firstStartShowsTheOverviewPager() {
        Activity overview = afterSplash();
        assertTrue(overview instanceof AppOverviewActivity);
        ViewPager pager = (ViewPager) overview.findViewById(R.id.viewpager);
        // The overview adapter holds exactly three pages, indexed 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, overview.findViewById(R.id.indicator).getVisibility());
        final ImageView firstImage = (ImageView) pager.getChildAt(0).findViewById(R.id.page_tip_image);
        // The page image is set after layout rather than at once, so the test polls instead of
        // asserting straight away.
        Screens.await(() -> firstImage.getDrawable() != null);
    }

    @Test
    public void laterStartShowsTheHomeScreen() {
        // Setting the flag before the splash runs is what sends it to MainActivity instead of the
        // overview.
        AppPrefs.getInstance().setAppOpened();
        assertTrue(afterSplash() instanceof MainActivity);
    }

    @Test
    public void tryNowOnTheLastPageMarksTheOverviewSeenAndOpensHome() {
        Activity overview = afterSplash();
        ViewPager pager = (ViewPager) overview.findViewById(R.id.viewpager);
        // Item 2 is the last of the three pages; idling the looper lets the pager settle on it.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // The pager keeps neighbouring pages as children too, so the button is found by its
        // visibility rather than by child index; only the last page shows it.
        View tryNow = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.try_now_btn);
            if (button.getVisibility() == View.VISIBLE) {
                tryNow = button;
            }
        }
        tryNow.performClick();
        assertTrue(AppPrefs.getInstance().isAppOpened());
        assertTrue(overview.isFinishing());
        assertTrue(Screens.follow(overview) instanceof MainActivity);
    }
}
