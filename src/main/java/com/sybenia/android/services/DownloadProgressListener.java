/*
 * Turns byte counts from a progress-reporting response body into an integer percent. It passes
 * that percent, with the task index given at construction, to UpdateBookService.updateProgress.
 */
package com.sybenia.android.services;

import com.sybenia.android.api.form.ProgressResponseBody.ProgressListener;

/**
 * 课程下载进度监听
 */
class DownloadProgressListener implements ProgressListener {
    final int taskIndex;
    final UpdateBookService service;


    DownloadProgressListener(UpdateBookService svc, int ix) {
        service = svc;
        taskIndex = ix;
    }

    @Override
    public void update(long totalBytes, long contentLength, boolean done) {
        // An unknown (-1) or zero length gives no percent.
        if (contentLength <= 0) {
            return;
        }
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        int percent = (int) ((100 * totalBytes) / contentLength);

        service.updateProgress(taskIndex, percent);
    }
}
