/*
 * Checks under Robolectric that AppPrefs keeps a best score per unit id: an unsaved unit reads 0,
 * a lower score never replaces a higher one, and each id keeps its own score.
 */
package com.sybenia.android.util;

import com.sybenia.android.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** AppPrefs as the screens use it: the exercise's best score. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    @Test
    public void aUnitKeepsItsBestScore() {
        AppPrefs prefs = AppPrefs.getInstance();
        assertEquals(0, prefs.getScore(111));
        prefs.saveScore(111, 2);
        // Saving 1 after 2 must leave the best at 2.
        prefs.saveScore(111, 1);
        assertEquals(2, prefs.getScore(111));
        prefs.saveScore(111, 3);
        assertEquals(3, prefs.getScore(111));
        assertEquals(0, prefs.getScore(112));
    }
}
