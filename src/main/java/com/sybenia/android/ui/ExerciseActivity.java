/*
 * Runs a unit test session: it reads words and tests from the launching intent, queues the tests,
 * and shows each one in a fragment chosen by its test mode. Answer callbacks from the fragments
 * update three counters and push missed tests back onto the end of the queue, so they come up
 * again after the rest. When the queue is empty, the score is saved and posted on the EventBus,
 * uploaded when the user is logged in and online, and a result dialog shows the counts. Opening a
 * test's word detail stops that test's answers from counting until the next test is shown.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.ApiClient;
import com.sybenia.android.api.model.Test;
import com.sybenia.android.api.model.Words;
import com.sybenia.android.bean.IdHolder;
import com.sybenia.android.bean.TestProgress;
import com.sybenia.android.ui.dialog.ConfirmDialogBuilder;
import com.sybenia.android.ui.dialog.ResultDialog;
import com.sybenia.android.ui.exercise.ExerciseListener;
import com.sybenia.android.ui.fragment.ChoiceFragment;
import com.sybenia.android.ui.fragment.ListenFragment;
import com.sybenia.android.ui.fragment.ReviewFragment;
import com.sybenia.android.ui.fragment.SpellFragment;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.CollectionUtils;
import com.sybenia.android.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.nereo.util.NetworkUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ExerciseActivity extends BasePageActivity implements ExerciseListener {
    /**
     * Every test from both intent lists, in arrival order; each queue is rebuilt from this list,
     * and it bounds the size check in isCountable.
     */
    private ArrayList<Test> allTests = new ArrayList<>();

    /**
     * Distinct tests displayed since the last reset; a re-queued test is not added twice.
     */
    private List<Test> shownTests = new ArrayList<>();
    /**
     * Tests whose word detail was opened while they were on screen; cleared by every nextTest, so
     * it only affects the test currently showing.
     */
    private List<Test> viewedTests = new ArrayList<>();
    /**
     * Word ids from counted correct answers, each id stored once.
     */
    private List<Long> learnedWordIds = new ArrayList<>();
    /**
     * Tests still to show; null until resetTest builds it, and missed tests are offered back at
     * the tail.
     */
    private Queue<Test> pendingTests;
    /**
     * The test on screen; set to null once the queue runs out, so reopenCurrentTest then does
     * nothing.
     */
    private Test currentTest;

    /**
     * Taken from the first word in readIntentData; stays 0 when the word list is empty.
     */
    private long unitId;
    private boolean isReview;

    /**
     * Counted only for answers that pass isCountable; they feed computeLevel, the result dialog
     * and the upload.
     */
    private int correctCount = 0;
    private int retryCount = 0;
    private int wrongCount = 0;

    private ArrayList<Words> words;

    /**
     * The pending upload from reportTestState; onDestroy cancels it.
     */
    private Subscription request;
    /**
     * Created only when voice was enabled at startup, otherwise null.
     */
    private SoundPool soundPool;
    // Sound ids.
    private int soundCorrect;
    private int soundWrong;
    private int soundComplete;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_exercise, container, false);
    }

    /**
     * Linear search by wordId; returns null for a null or empty list or when no word matches.
     */
    public Words findWord(long wordId) {
        if (CollectionUtils.isEmpty(words)) {
            return null;
        }

        for (Words word : words) {
            if (wordId == word.wordId) {
                return word;
            }
        }

        return null;
    }

    @Override
    public  void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);

        Timber.tag("Exercise");
        // The play methods check the same preference before touching soundPool.
        if (preferences.isVoiceEnabled()) {
            // Lollipop and later use the builder with sonification attributes; older versions use
            // the legacy constructor on the system stream, both capped at 2 streams.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .build();
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(2)
                        .setAudioAttributes(audioAttributes)
                        .build();
            } else {
                soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
            }

            // load returns the sound ids that the play methods pass to soundPool.play.
            soundWrong = soundPool.load(this, R.raw.sound_wrong, 1);
            soundCorrect = soundPool.load(this, R.raw.sound_correct, 1);
            soundComplete = soundPool.load(this, R.raw.sound_complete, 1);
        }

        String title = getIntent().getStringExtra("extra_title");
        getTitleBar().setTitle(String.format("%s 过关测试", title));
        isReview = getIntent().getBooleanExtra("extra_is_review", false);

        // readIntentData must run first, because resetTest builds the queue from allTests.
        readIntentData();
        resetTest();
    }

    @Override
    public void onShowAnswer(Test test) {
        openWordDetail(test);
    }

    @Override
    public void onIncorrect(Test test) {
        // The missed test goes to the back of the queue, so it is asked again after the remaining
        // tests.
        pendingTests.offer(test);
        if(isCountable(test)){
            wrongCount++;
        }
    }

    @Override
    public void onFirstMistake(Test test) {
        // Also re-queues the test, but counts it as a retry rather than a wrong answer.
        pendingTests.offer(test);
        if(isCountable(test)){
            retryCount++;
        }
    }

    @Override
    public void onCorrect(Test test) {
        // A correct answer on a test whose detail was viewed is not counted and its word is not
        // recorded.
        if(isCountable(test)) {
            correctCount++;
            if (!learnedWordIds.contains(test.wordId)) {
                learnedWordIds.add(test.wordId);
            }
        }
    }

    /**
     * Plays once at full volume on both channels, with no looping and normal rate.
     */
    public void playWrongSound() {
        if (preferences.isVoiceEnabled()) {
            soundPool.play(soundWrong, 1, 1, 0, 0, 1.0f);
        }
    }

    public void playCorrectSound() {
        if (preferences.isVoiceEnabled()) {
            soundPool.play(soundCorrect, 1, 1, 0, 0, 1.0f);
        }
    }

    public void playCompleteSound() {
        if (preferences.isVoiceEnabled()) {
            soundPool.play(soundComplete, 1, 1, 0, 0, 1.0f);
        }
    }

    @Override
    public void nextItem() {
        nextTest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 272 is the request code used by openWordDetail; a returning detail page with RESULT_OK
        // makes the current test start over in a fresh fragment.
        if (requestCode == 272 && resultCode == RESULT_OK) {
            reopenCurrentTest();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the exit dialog decides.
        showExitDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops a pending upload so its callback does not run on a destroyed activity.
        if (request != null && !request.isUnsubscribed()) {
            request.unsubscribe();
            request = null;
        }
        // soundPool is null when voice was off at startup, hence the check.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs the inherited back handling, which the onBackPressed override replaces with the exit
     * dialog.
     */
    final void superOnBackPressed() {
        super.onBackPressed();
    }

    private void showExitDialog() {
        // The confirm label sits on the negative button, which exits; the cancel label is on the
        // positive button, which only dismisses.
        new ConfirmDialogBuilder(this)
                .setTitle("提示")
                .setMessage("您当前还未完成测试,是否退出?")
                .setNegativeButton("确认", new DismissAndExitListener(this))
                .setPositiveButton("取消", new DismissDialogListener(this))
                .create()
                .show();
    }

    /**
     * A null list gives an empty queue, which nextTest treats as the end of the session.
     */
    private Queue<Test> toQueue(ArrayList<Test> tests) {
        Queue<Test> queue = new LinkedList<>();
        if (tests != null) {
            for (int i = 0; i < tests.size(); ++i) {
                queue.offer(tests.get(i));
            }
        }
        return queue;
    }

    private void logTests(ArrayList<Test> tests, String prefix) {
        for(Test test: tests) {
            Log.d("ExerciseActivity", prefix + " : " + test.toString());
        }
    }

    /**
     * Wraps the count in an IdHolder and posts it on the default EventBus.
     */
    void postStudyCount(long studyCount) {
        IdHolder holder = new IdHolder();
        holder.id = studyCount;
        EventBus.getDefault().post(holder);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.lyt_fragment_container, fragment)
                .commit();
    }

    private Fragment createTestFragment(Test test) {
        // Mode 1 gives ChoiceFragment, 3 ReviewFragment and 4 ListenFragment; any other mode, 2
        // included, falls through to SpellFragment. Every fragment gets the test under arg_data.
        switch (test.testMode) {
            case 1:
                Bundle argsChoice = new Bundle();
                argsChoice.putParcelable("arg_data", test);
                return Fragment.instantiate(this, ChoiceFragment.class.getName(), argsChoice);
            case 3:
                Bundle argsReview = new Bundle();
                argsReview.putParcelable("arg_data", test);
                return Fragment.instantiate(this, ReviewFragment.class.getName(), argsReview);
            case 4:
                Bundle argsListen = new Bundle();
                argsListen.putParcelable("arg_data", test);
                return Fragment.instantiate(this, ListenFragment.class.getName(), argsListen);
            default:
                Bundle argsDefault = new Bundle();
                argsDefault.putParcelable("arg_data", test);
                return Fragment.instantiate(this, SpellFragment.class.getName(), argsDefault);
        }
    }

    private void openWordDetail(Test test) {
        // Recorded before the lookup, so the test stops counting even when no word is found.
        viewedTests.add(test);

        Words word = findWord(test.wordId);
        if (word != null) {
            Intent intent = new Intent(this, SingleWordActivity.class);
            intent.putExtra("extra_data", word);
            startActivityForResult(intent, 272);
            overridePendingTransition(R.anim.slide_in_right, R.anim.out_to_none);
        } else {
            ToastUtils.showToast(getApplicationContext(), "没有找到对应单词");
        }
    }

    private boolean isCountable(Test test) {
        // True only if the current test's word detail has not been opened since the test was
        // shown.
        return !viewedTests.contains(test) && shownTests.size() <= allTests.size();
    }

    private void readIntentData() {
        // Both extras must be present, or the page cannot start.
        if (!(getIntent().hasExtra("extra_test_data")
                && getIntent().hasExtra("extra_words_data"))) {
            throw new IllegalStateException("the page data is null");
        }

        words = getIntent().getParcelableArrayListExtra("extra_words_data");
        // With no words, allTests stays empty, so resetTest finds an empty queue and the result
        // dialog opens at once with every count at 0.
        if (!CollectionUtils.isEmpty(words)) {
            if (getIntent().hasExtra("extra_test_data")) {
                ArrayList<Test> testsReceiving = getIntent().getParcelableArrayListExtra("extra_test_data");
                logTests(testsReceiving, "测试题");
                allTests.addAll(testsReceiving);
            }

            if (getIntent().hasExtra("extra_test_data2")) {
                ArrayList<Test> testsReceiving2 = getIntent().getParcelableArrayListExtra("extra_test_data2");
                logTests(testsReceiving2, "学以致用题");
                allTests.addAll(testsReceiving2);
            }

            // All words are taken to share the first word's unit.
            unitId = words.get(0).unitId;
        }
    }

    private void nextTest() {
        // poll returns null on an empty queue, which ends the session.
        Test test = pendingTests.poll();
        // Clearing here means a viewed detail only cancels counting for the test that was on
        // screen at the time.
        viewedTests.clear();
        currentTest = test;
        if (test == null) {
            showResultDialog();
        } else {
            if (!shownTests.contains(test)) {
                shownTests.add(test);
            }
            showFragment(createTestFragment(test));
        }
    }

    private void reopenCurrentTest() {
        if (currentTest != null) {
            showFragment(createTestFragment(currentTest));
        }
    }

    private void showResultDialog() {
        // Saving and posting happen before the dialog appears, using the final counter values.
        reportTestState();

        ResultDialog dialog = new ResultDialog(this, correctCount, retryCount, wrongCount);
        dialog.setListener(new ExerciseOptionClickListener(this));
        dialog.show();
    }

    private void reportTestState() {
        // computeLevel is called several times here; the counters do not change in between, so it
        // always returns the same value.
        preferences.saveScore(unitId, computeLevel());

        if (computeLevel() == 3) {
            playCompleteSound();
        }

        // score carries the unit id, count carries the level and passed carries the review flag.
        TestProgress progress = new TestProgress();
        progress.score = unitId;
        progress.count = computeLevel();
        progress.passed = isReview;
        EventBus.getDefault().post(progress);
        // Logged out or offline, the score stays local and on the EventBus, and nothing is
        // uploaded.
        if (!preferences.isUserLogin() || !NetworkUtils.isConnected(this)) {
            Timber.d("report test state to server...");
            return;
        }

        // Runs on the io scheduler and delivers on the main thread; the subscription is kept so
        // onDestroy can cancel it.
        request = ApiClient.getInstance().uploadTestLog(unitId, isReview, wordCount(), correctCount, retryCount, wrongCount, computeLevel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExerciseTestLogCallback(this));
    }

    private int wordCount() {
        return words != null ? words.size() : 0;
    }

    /**
     * Maps the share of correctCount to a level: 0–33% gives 0, 34–67% gives 1, 68–99% gives 2 and
     * 100% gives 3. For example, 7 correct, 2 retry and 1 wrong gives 70%, which is level 2. With
     * no counted answer the share is 0%.
     */
    private int computeLevel() {
        int level = 0;
        int total = correctCount + retryCount + wrongCount;
        // Integer division truncates: 2 correct out of 3 gives 66, not 67, so the level is 1.
        int percent = correctCount * 100 / Math.max(1, total);
        if (percent < 0 || percent > 33) {
            if (percent > 33 && percent <= 67) {
                level = 1;
            } else if (percent > 67 && percent <= 99) {
                level = 2;
            } else if (percent == 100) {
                level = 3;
            }
        }

        return level;
    }

    /**
     * Restarts from the full list in its original order with zeroed counters, then shows the first
     * test; learnedWordIds is kept.
     */
    final void resetTest() {
        shownTests.clear();
        currentTest = null;
        correctCount = 0;
        retryCount = 0;
        wrongCount = 0;

        pendingTests = toQueue(allTests);
        nextTest();
    }
}
