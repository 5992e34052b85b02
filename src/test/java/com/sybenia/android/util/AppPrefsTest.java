package com.sybenia.android.util;

import com.sybenia.android.Screens;
import com.sybenia.android.api.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** AppPrefs as the screens use it: splash and overview, the exercise's best score, the cached user. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    @Test
    public void theOverviewIsSeenOnceItsExitSetsTheFlag() {
        assertFalse(AppPrefs.getInstance().isAppOpened());
        AppPrefs.getInstance().setAppOpened();
        assertTrue(AppPrefs.getInstance().isAppOpened());
    }

    @Test
    public void aUnitKeepsItsBestScore() {
        AppPrefs prefs = AppPrefs.getInstance();
        assertEquals(0, prefs.getScore(111));
        prefs.saveScore(111, 2);
        prefs.saveScore(111, 1);
        assertEquals(2, prefs.getScore(111));
        prefs.saveScore(111, 3);
        assertEquals(3, prefs.getScore(111));
        assertEquals(0, prefs.getScore(112));
    }

    @Test
    public void theUserSurvivesARoundTripAndLogoutClearsIt() {
        User user = new User();
        user.userName = "13800000000";
        user.realName = "小李";
        user.icon = "http://127.0.0.1:18080/words_mobile/uploadFile/icons/a.png";
        user.wordStudyQty = 12;
        AppPrefs.getInstance().saveUser(user);

        User read = AppPrefs.getInstance().getUser();
        assertEquals("13800000000", read.userName);
        assertEquals("小李", read.realName);
        assertEquals(user.icon, read.icon);
        assertEquals(12, read.wordStudyQty);

        AppPrefs.getInstance().saveUser(null);
        assertNull(AppPrefs.getInstance().getUser());
    }
}
