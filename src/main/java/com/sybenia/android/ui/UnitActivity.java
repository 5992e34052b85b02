/*
 * Shows the units of one cached book, chosen by "extra_book_id", in a three-column grid. loadUnits
 * filters all cached books with UnitBookFilter, turns them into units and maps each with
 * UnitStarMapper before UnitSubscriber fills the adapter. Tapping a unit opens WordsSelectActivity
 * with its words. TestProgress events arriving over EventBus update unit stars. The first time a
 * book is opened while the user is not logged in, a prompt leading to RegisterActivity is shown
 * once.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybenia.android.R;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.model.Unit;
import com.sybenia.android.bean.TestProgress;
import com.sybenia.android.ui.adapter.UnitAdapter;
import com.sybenia.android.ui.dialog.ActionPromptDialog;
import com.sybenia.android.ui.page.BasePageActivity;
import com.sybenia.android.util.GridDividerDecoration;

import de.greenrobot.event.EventBus;

import me.nereo.util.DisplayUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnitActivity extends BasePageActivity {

    private BookCacheManager bookRepository;
    private Subscription subscription;
    UnitAdapter adapter;

    private void loadUnits(long bookId) {
        // showLoading is called before subscribing; hiding it is left to UnitSubscriber.
        showLoading();
        subscription = bookRepository.getAllBooks()
                .filter(new UnitBookFilter(this, bookId))
                .flatMap(new UnitListMapper(this))
                .map(new UnitStarMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnitSubscriber(this));
    }

    void openWordsSelect(Unit unit) {
        Intent intent = new Intent(this, WordsSelectActivity.class);
        intent.putExtra("extra_title", unit.unitName);
        // With null words the extra is left out entirely, so WordsSelectActivity receives no list.
        if (unit.words != null) {
            intent.putParcelableArrayListExtra("extra_data", unit.words);
        }
        startActivity(intent);
    }

    private void showRegisterPrompt() {
        ActionPromptDialog dialog = new ActionPromptDialog(this);
        // The dialog is passed to its own listener so the click handler can act on it.
        dialog.setListener(new UnitDialogClickListener(this, dialog));
        dialog.show();
    }

    final void openRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_unit_grid, container, false);
    }

    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);
        // Paired with the guarded unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
        // The repository is created before loadUnits, which uses it right away.
        bookRepository = new BookCacheManager(this);
        // A missing extra gives bookId 0, which is then used both for filtering and for the
        // opened-unit flag.
        long bookId = getIntent().getLongExtra("extra_book_id", 0);
        String bookName = getIntent().getStringExtra("extra_book_name");
        getTitleBar().setTitle(bookName);
        RecyclerView gridView = (RecyclerView) getContentContainer().findViewById(R.id.rv_common_view);
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridView.addItemDecoration(new GridDividerDecoration(DisplayUtils.dp2px(this, 8), 3));
        adapter = new UnitAdapter(this);
        adapter.setOnUnitClickListener(new UnitClickListener(this));
        gridView.setAdapter(adapter);
        loadUnits(bookId);
        // The book is marked only after the prompt, so each bookId prompts once; a logged-in user
        // is never prompted and the book stays unmarked.
        if (!preferences.isUnitOpened(bookId) && !preferences.isUserLogin()) {
            showRegisterPrompt();
            preferences.markUnitOpened(bookId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void onEventMainThread(TestProgress progress) {
        // The event's score and count go straight to the adapter, which is set before any event
        // can be handled on the main thread.
        adapter.setUnitStar(progress.score, progress.count);
    }
}
