/*
 * Drives exercises end to end. Picked words on WordsSelectActivity open ExerciseActivity, which
 * shows one test fragment at a time in lyt_fragment_container. After the last test a result dialog
 * shows stars and the unit's score is saved; when signed in, the run is also uploaded. The static
 * helpers find and tap views by text or by option type. They read each fragment's Test from its
 * "arg_data" argument to tap the right or a wrong option, and count filled stars by their
 * drawable. Every test starts from book 11 recorded as downloaded and loads its unit 111.
 */
package com.sybenia.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.UnitLoader;
import com.sybenia.android.api.model.Unit;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.ui.fragment.ChoiceFragment;
import com.sybenia.android.ui.fragment.ListenFragment;
import com.sybenia.android.ui.fragment.ReviewFragment;
import com.sybenia.android.ui.fragment.SpellFragment;
import com.sybenia.android.ui.dialog.ResultDialog;
import com.sybenia.android.util.AppPrefs;
import com.sybenia.android.view.OptionGridItemView;
import com.sybenia.android.view.OptionListItemView;
import com.sybenia.android.view.StarView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exercises: from picked words through each test mode to the result, the saved star and the upload. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    /** The first word of unit 111 (its tests: choice, then review). */
    static ArrayList<Words> firstWord() throws Exception {
        // Records book 11 as downloaded and loads units from its folder; the first unit emitted is
        // unit 111.
        Unit unit = UnitLoader.loadUnits(Screens.downloadedBook(1, 11).rootPath).toBlocking().first();
        // Copies into a new ArrayList, since the intent extra needs one and subList returns only a
        // view of the unit's list.
        return new ArrayList<>(unit.words.subList(0, 1));
    }

    /** Picks every word and starts the exercise. */
    static ExerciseActivity pickAndStart(WordsSelectActivity select) {
        // Taps the view whose text is 全选 to select every word, then the start button.
        click(select, "全选");
        select.findViewById(R.id.button).performClick();
        ExerciseActivity exercise = (ExerciseActivity) Screens.follow(select);
        // The first test fragment is added after the activity starts, so the test waits until one
        // is in the container.
        Screens.await(() -> current(exercise) != null);
        return exercise;
    }

    static ExerciseActivity pickAndStart(ArrayList<Words> words) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsSelectActivity.class);
        intent.putExtra("extra_title", "Unit 1 询盘");
        intent.putParcelableArrayListExtra("extra_data", words);
        return pickAndStart(Screens.launch(WordsSelectActivity.class, intent));
    }

    static Fragment current(ExerciseActivity exercise) {
        return exercise.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment_container);
    }

    /** Taps the shown test's right (or a wrong) option. */
    static void answer(ExerciseActivity exercise, boolean right) {
        Fragment fragment = current(exercise);
        // The i-th entry of the Test's answer list is taken to be the i-th option row in layout
        // order.
        Test test = fragment.getArguments().getParcelable("arg_data");
        List<View> rows = new ArrayList<>();
        optionRows(fragment.getView(), rows);
        // Taps the first option whose corrected flag equals right; with right false that is the
        // first wrong option.
        for (int i = 0; i < test.answer.size(); i++) {
            if (test.answer.get(i).corrected == right) {
                rows.get(i).performClick();
                break;
            }
        }
        // A condition that is true at once, used to let the work queued by the tap run before the
        // caller checks the screen.
        Screens.await(() -> true);
    }

    /**
     * Depth-first, so rows come out in layout order; the children of an option view are not
     * searched.
     */
    private static void optionRows(View view, List<View> out) {
        if (view instanceof OptionListItemView || view instanceof OptionGridItemView) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                optionRows(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView with exactly this text; a match whose performClick returns
     * false does not stop the search, and the next match is tried.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The filled stars of the first StarView in the view. */
    static int stars(View view) {
        // Counts the star images drawn from icon_start_ok; the others count as empty.
        if (view instanceof StarView) {
            int filled = 0;
            for (int i = 0; i < ((StarView) view).getChildCount(); i++) {
                ImageView star = (ImageView) ((StarView) view).getChildAt(i);
                if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_start_ok) {
                    filled++;
                }
            }
            return filled;
        }
        // Returns the count of the first StarView found depth-first, even when it is 0, and -1
        // when the view holds no StarView.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int filled = stars(((ViewGroup) view).getChildAt(i));
            if (filled >= 0) {
                return filled;
            }
        }
        return -1;
    }

    /** The result dialog, once shown. */
    static Dialog result() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a showing dialog that has sv_star counts, so the download confirm or a dismissed
        // dialog gives null.
        return latest != null && latest.isShowing() && latest.findViewById(R.id.sv_star) != null ? latest : null;
    }

    static int stars(Dialog dialog) {
        return stars(dialog.getWindow().getDecorView());
    }

    @org.junit.Test
    public void eachTestModeRunsToTheResultAndTheUnitsStar() throws Exception {
        Screens.downloadedBook(1, 11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class);
        intent.putExtra("extra_book_id", 11L);
        intent.putExtra("extra_book_name", "外贸函电");
        UnitActivity units = Screens.launch(UnitActivity.class, intent);
        RecyclerView grid = (RecyclerView) units.findViewById(R.id.rv_common_view);
        // Unit 111 is the first of the two units and starts with 0 stars.
        Screens.await(() -> grid.getChildCount() == 2);
        assertEquals(0, stars(grid.getChildAt(0)));
        grid.getChildAt(0).performClick();
        ExerciseActivity exercise = pickAndStart((WordsSelectActivity) Screens.follow(units));
        List<Class<?>> shown = new ArrayList<>();
        while (result() == null) {
            Fragment fragment = current(exercise);
            shown.add(fragment.getClass());
            // The first six fragments are the first round; the hint is checked only there.
            if (shown.size() <= 6) {
                // first round: the hint opens the word (choice, listen) or shows its English, then the right answer
                String english = ((Test) fragment.getArguments().getParcelable("arg_data")).english;
                boolean opensWord = fragment instanceof ChoiceFragment || fragment instanceof ListenFragment;
                assertTrue(click(fragment.getView(), "提示"));
                // For choice and listen tests the hint starts the word's screen; for the others
                // nothing starts and the word's English shows on the exercise.
                Intent word = shadowOf(exercise).getNextStartedActivity();
                assertEquals(opensWord, word != null);
                Screens.await(() -> opensWord ? english.equals(((Words) word.getParcelableExtra("extra_data")).english)
                        : Screens.texts(exercise).contains(english));
            }
            answer(exercise, true);
        }
        // unit 111: each word's test, then each word's use test; hinted ones come back after them
        List<Class<?>> round = Arrays.asList(ChoiceFragment.class, ListenFragment.class, ChoiceFragment.class,
                ReviewFragment.class, SpellFragment.class, ReviewFragment.class);
        List<Class<?>> twice = new ArrayList<>(round);
        twice.addAll(round);
        assertEquals(twice, shown);
        // A fully hinted run gives one star, saved as score 1 for unit 111 and then shown on the
        // unit grid.
        assertEquals(1, stars(result()));
        assertEquals(1, AppPrefs.getInstance().getScore(111));
        Screens.await(() -> stars(grid.getChildAt(0)) == 1);
    }

    @org.junit.Test
    public void aSignedInRunIsUploadedAndItsWordCountReachesTheHomeTitleBar() throws Exception {
        Screens.loggedInEarlier("13800000091", "secret1");
        MainActivity home = Screens.launch(MainActivity.class);
        TextView count = (TextView) home.findViewById(R.id.home_stats_words);
        // The word count reads 0 before any run.
        assertEquals("0", count.getText().toString());
        ExerciseActivity exercise = pickAndStart(firstWord());
        // Two right answers finish the word's two tests, choice then review.
        answer(exercise, true);
        answer(exercise, true);
        // After the upload the home count becomes 1 and the server holds one review for this user.
        Screens.await(() -> "1".equals(count.getText().toString()));
        assertEquals(1, ApiClient.getInstance().getReviews(1, 100).toBlocking().single().size());
    }

    /**
     * A second wrong tap re-queues the test and opens its word, whose answer then doesn't count; a single
     * wrong tap before the right answer costs nothing; re-queued tests come back after the rest.
     */
    @org.junit.Test
    public void aSecondWrongTapRequeuesTheTest() throws Exception {
        ExerciseActivity exercise = pickAndStart(firstWord());
        answer(exercise, false);
        // A first wrong tap opens nothing.
        assertEquals(null, shadowOf(exercise).getNextStartedActivity());
        answer(exercise, false);
        // The second wrong tap starts the word screen for a result, with request code 272.
        assertEquals(272, shadowOf(exercise).getNextStartedActivityForResult().requestCode);
        answer(exercise, true);
        // The right answer after the re-queue moves on to the review test.
        assertEquals(ReviewFragment.class, current(exercise).getClass());
        answer(exercise, false);
        answer(exercise, true);
        // The re-queued choice test comes back after the review.
        assertEquals(ChoiceFragment.class, current(exercise).getClass());
        answer(exercise, true);
        Dialog result = result();
        // Review and the returned choice count as right, the re-queued first try as wrong: 2 right
        // and 1 wrong.
        assertEquals("正确:\t2\t\t错误:\t1\t\t不熟悉:\t0", ((TextView) result.findViewById(R.id.tv_message)).getText().toString());
        // 2 of 3 right is about 67%, which the bounds below give one star.
        assertEquals(1, stars(result));
        assertEquals(1, AppPrefs.getInstance().getScore(111));
    }

    /** Level and stars: up to 33% right gives 0, up to 67% 1, up to 99% 2, and only 100% gives 3. */
    @org.junit.Test
    public void levelBoundaries() throws Exception {
        ExerciseActivity exercise = pickAndStart(firstWord());
        // computeLevel is private and reached by reflection; it works from correctCount and
        // retryCount, which set writes below.
        java.lang.reflect.Method level = ExerciseActivity.class.getDeclaredMethod("computeLevel");
        level.setAccessible(true);
        // Percent right and the expected level on each side of every bound; right and wrong sum to
        // 100, so the count is the percent, e.g. 34 right with 66 wrong gives level 1.
        int[][] rightAndLevel = {{0, 0}, {33, 0}, {34, 1}, {67, 1}, {68, 2}, {99, 2}, {100, 3}};
        for (int[] row : rightAndLevel) {
            set(exercise, "correctCount", row[0]);
            set(exercise, "retryCount", 100 - row[0]);
            assertEquals("level at " + row[0] + "%", row[1], level.invoke(exercise));
            // A ResultDialog built from the same counts must show as many stars as the level.
            new ResultDialog(exercise, row[0], 100 - row[0], 0).show();
            assertEquals("stars at " + row[0] + "%", row[1], stars(ShadowDialog.getLatestDialog()));
        }
    }

    private static void set(Object target, String field, int value) throws Exception {
        // getDeclaredField finds only fields of the target's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(target, value);
    }
}
