/*
 * Receives the collected list of update infos and passes it to MainActivity.startDownloads.
 * Completion is only logged and errors are only printed, so a failed check starts no downloads.
 */
package com.sybenia.android.ui;

import java.util.ArrayList;
import java.util.List;

import com.sybenia.android.services.BookUpdateInfo;

import rx.Subscriber;
import timber.log.Timber;

class BookUpdateSubscriber extends Subscriber<List<BookUpdateInfo>> {
    final MainActivity activity;

    BookUpdateSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Timber.d("check book update info complete");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(List<BookUpdateInfo> infos) {
        // A new ArrayList is handed over, so the activity gets its own list rather than the
        // stream's.
        this.activity.startDownloads(new ArrayList<>(infos));
    }
}
