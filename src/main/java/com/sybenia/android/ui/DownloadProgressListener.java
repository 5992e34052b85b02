/*
 * Turns byte counts reported during a textbook download into a whole percent and forwards it to
 * the task's postProgress.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.form.ProgressResponseBody;

class DownloadProgressListener implements ProgressResponseBody.ProgressListener {

    final TextbookDownloadTask task;

    DownloadProgressListener(TextbookDownloadTask task) {
        this.task = task;
    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        // An unknown (-1) or zero length gives no percent.
        if (contentLength <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048 bytes gives
        // 51200 / 2048 = 25.
        int percent = (int) (100 * bytesRead / contentLength);
        task.postProgress(percent);
    }
}
