/*
 * Tests of the unit list, word picking, learning and word detail screens, each built on a book
 * prepared by Screens.downloadedBook. The words helper reads a unit's words back from the book's
 * files with UnitLoader, and every screen is launched with an intent carrying the extras it reads.
 * The tests check stars drawn from saved scores and from EventBus progress events, the guest
 * prompt, selecting words, and stepping through learning while counting progress messages in
 * Screens.LOGS. They also check that a word whose voice cannot be played is still learnt, the back
 * confirmation, and the word detail screen.
 */
package com.sybenia.android.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;

import com.sybenia.android.R;
import com.sybenia.android.Screens;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.cache.UnitLoader;
import com.sybenia.android.api.model.Book;
import com.sybenia.android.api.model.Unit;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.bean.TestProgress;
import com.sybenia.android.util.AppPrefs;
import com.sybenia.android.view.StarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A downloaded book's units, picking words, learning them and a word's detail. */
@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

    @Before
    public void setUp() {
        Screens.fresh();
    }

    private static ArrayList<Words> words(long bookId, long unitId) throws Exception {
        Book book = Screens.downloadedBook(1, bookId);
        // Keeps the first unit whose unitId matches; first() ends in an error if the book has no
        // such unit.
        Unit unit = UnitLoader.loadUnits(book.rootPath).filter(u -> u.unitId == unitId).toBlocking().first();
        return unit.words;
    }

    private static UnitActivity openUnits(Book book) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class);
        intent.putExtra("extra_book_id", book.bookId);
        intent.putExtra("extra_book_name", book.bookName);
        return Screens.launch(UnitActivity.class, intent);
    }

    /** The filled stars shown on the unit's cell. */
    private static int stars(UnitActivity activity, int position) {
        // In a unit cell child 1 is the StarView; a star counts as filled when its drawable came
        // from icon_start_ok, so a saved score of 2 counts 2.
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_common_view);
        ViewGroup cell = (ViewGroup) grid.getChildAt(position);
        StarView star = (StarView) cell.getChildAt(1);
        int filled = 0;
        for (int i = 0; i < star.getChildCount(); i++) {
            ImageView image = (ImageView) star.getChildAt(i);
            filled += shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.icon_start_ok ? 1 : 0;
        }
        return filled;
    }

    @Test
    public void unitStarsAndTheGuestPrompt() throws Exception {
        Book book = Screens.downloadedBook(1, 11);
        // The score of 2 belongs to unit 112, the second cell, so cell 0 starts with no stars and
        // cell 1 with two.
        AppPrefs.getInstance().saveScore(112, 2);
        UnitActivity units = openUnits(book);
        // Units load asynchronously; two units are expected for book 11.
        Screens.await(() -> units.adapter.getItemCount() == 2);
        assertTrue(Screens.texts(units).containsAll(List.of("外贸函电", "Unit 1 询盘", "Unit 2 报价")));
        assertEquals(0, stars(units, 0));
        assertEquals(2, stars(units, 1));

        // A progress event for unit 111 at level 3 updates the first cell in place, without
        // reopening the screen.
        EventBus.getDefault().post(progress(111, 3));
        Screens.await(() -> stars(units, 0) == 3);

        // A guest sees a prompt on this screen, and its btn_retry opens registration.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_retry).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(units).getNextStartedActivity().getComponent().getClassName());
        // Opening the units again shows no second dialog: the total shown stays 1, so the prompt
        // appears once.
        units.finish();
        openUnits(book);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aBookWhoseFilesAreGoneEndsItsLoading() throws Exception {
        Book book = Screens.downloadedBook(1, 11);
        // Without book.json the units cannot load; the loading view must still be hidden, and the
        // list stays empty.
        assertTrue(new File(book.rootPath, "book.json").delete());
        UnitActivity units = openUnits(book);
        Screens.await(() -> units.findViewById(R.id.loading_group).getVisibility() == View.GONE);
        assertEquals(0, units.adapter.getItemCount());
    }

    /**
     * The event carries the unit id in score and the star level in count; progress(111, 3) gives
     * score 111 and count 3.
     */
    private static TestProgress progress(long unitId, int level) {
        TestProgress progress = new TestProgress();
        progress.score = unitId;
        progress.count = level;
        return progress;
    }

    private static WordsSelectActivity pick(ArrayList<Words> words) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsSelectActivity.class);
        intent.putExtra("extra_title", "Unit 1 询盘");
        intent.putParcelableArrayListExtra("extra_data", words);
        return Screens.launch(WordsSelectActivity.class, intent);
    }

    private static int checkIcon(WordsSelectActivity activity, int row) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle);
        ImageView icon = (ImageView) list.getChildAt(row).findViewById(R.id.check_icon);
        // Returns the resource id the check icon's drawable was created from, to tell the checked
        // state from the unchecked one.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickingWords() throws Exception {
        ArrayList<Words> words = words(11, 111);
        WordsSelectActivity activity = pick(words);
        assertTrue(Screens.texts(activity).containsAll(List.of("Unit 1 询盘 单词筛选", "全选", "inquiry", "catalogue", "sample")));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle);
        // Tapping row 1 checks that word alone; row 0 stays unchecked.
        list.getChildAt(1).performClick();
        Screens.await(() -> checkIcon(activity, 1) == R.mipmap.ic_checked);
        assertEquals(R.mipmap.ic_unchecked, checkIcon(activity, 0));
        // tv_action checks the remaining rows as well, so rows 0 and 2 become checked next to row
        // 1.
        activity.findViewById(R.id.tv_action).performClick();
        Screens.await(() -> checkIcon(activity, 0) == R.mipmap.ic_checked && checkIcon(activity, 2) == R.mipmap.ic_checked);
        // dialogTitle starts learning with the three checked words and closes the picker.
        activity.findViewById(R.id.dialogTitle).performClick();
        Intent learn = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals(3, learn.getParcelableArrayListExtra("extra_data").size());
        assertTrue(activity.isFinishing());

        // A fresh picker has nothing checked: both button and dialogTitle only show a toast, and
        // neither starts a screen.
        WordsSelectActivity none = pick(words);
        none.findViewById(R.id.button).performClick();
        assertEquals("选择的单词没有测试数据…", Screens.toast());
        assertNull(shadowOf(none).getNextStartedActivity());
        none.findViewById(R.id.dialogTitle).performClick();
        assertEquals("请选择要学习的单词…", Screens.toast());
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    private static LearnActivity learn(ArrayList<Words> words) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnActivity.class);
        intent.putExtra("extra_title", "Unit 1 询盘");
        intent.putParcelableArrayListExtra("extra_data", words);
        return Screens.launch(LearnActivity.class, intent);
    }

    private void learned(int words) {
        // Each shown word adds one success message to the log, so learned(n) waits until n words
        // have been reported.
        Screens.await(() -> Screens.LOGS.stream().filter(m -> m.equals("learn words success")).count() == words);
    }

    @Test
    public void learningToTheEnd() throws Exception {
        ArrayList<Words> words = words(11, 111);
        String phone = "13800000001";
        // Registering and marking the user as logged in is what lets the word reports succeed.
        ApiClient.getInstance().sendVerifyCode(phone, 0).toBlocking().first();
        assertNotNull(ApiClient.getInstance().register(phone, "secret1", ApiServer.lastCode(phone)).toBlocking().first());
        AppPrefs.getInstance().setUserLogin(true);
        LearnActivity activity = learn(words);
        Screens.await(() -> Screens.texts(activity).containsAll(List.of("Unit 1 询盘", "inquiry", "询盘", "Please check the inquiry.")));
        // each word shown is reported to the stand-in, which accepts it only from a logged-in user
        learned(1);
        // On the first word btn_1 only shows a toast and stays put.
        activity.findViewById(R.id.btn_1).performClick();
        assertEquals("已经是第一个单词了", Screens.toast());
        activity.findViewById(R.id.btn_2).performClick();
        Screens.await(() -> Screens.texts(activity).contains("catalogue"));
        learned(2);
        activity.findViewById(R.id.btn_2).performClick();
        Screens.await(() -> Screens.texts(activity).contains("sample"));
        learned(3);
        // Pressing btn_2 on the third and last word shows the completion dialog instead of another
        // word.
        activity.findViewById(R.id.btn_2).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());

        // btn_study goes back to the first word; three btn_2 presses then pass the second word,
        // the third and the end, which shows a new dialog.
        done.findViewById(R.id.btn_study).performClick();
        Screens.await(() -> Screens.texts(activity).contains("inquiry"));
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_2).performClick();
        }
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != done && again.isShowing());
        again.findViewById(R.id.btn_exercise).performClick();
        Intent exercise = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        // The exercise receives all three words of the unit under extra_test_data.
        assertEquals(3, exercise.getParcelableArrayListExtra("extra_test_data").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWordWhoseVoiceCannotBeReadIsStillLearnt() throws Exception {
        ArrayList<Words> words = words(11, 111);
        // The media player throws on the first word's voice, yet the screen must still move on to
        // the next word.
        ShadowMediaPlayer.addException(DataSource.toDataSource(words.get(0).voice), new IOException("unreadable"));
        LearnActivity activity = learn(words);
        Screens.await(() -> Screens.texts(activity).contains("inquiry"));
        activity.findViewById(R.id.btn_2).performClick();
        Screens.await(() -> Screens.texts(activity).contains("catalogue"));
    }

    @Test
    public void backAsksBeforeLeavingAndAGuestReportsNothing() throws Exception {
        LearnActivity activity = learn(words(11, 112));
        Screens.await(() -> Screens.texts(activity).contains("quotation"));
        // Back on an unfinished lesson asks first; the screen stays open until btn_negative is
        // chosen.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您当前还未完成学习,是否退出?", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(activity.isFinishing());
        ask.findViewById(R.id.btn_negative).performClick();
        assertTrue(activity.isFinishing());
        // No login is set up here, so no learn-words message of any kind is logged.
        assertTrue(Screens.LOGS.stream().noneMatch(m -> m.startsWith("learn words")));
    }

    @Test
    public void wordDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleWordActivity.class);
        // The detail screen gets a single word, the first of unit 112, under extra_data.
        intent.putExtra("extra_data", words(11, 112).get(0));
        SingleWordActivity activity = Screens.launch(SingleWordActivity.class, intent);
        Screens.await(() -> Screens.texts(activity).containsAll(List.of("quotation", "报价", "Please check the quotation.")));
        activity.findViewById(R.id.imageview_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
