/*
 * Turns download byte counts into a whole percent and posts it to the book download task on each
 * update; the done flag is not read.
 */
package com.sybenia.android.ui;

import com.sybenia.android.api.form.ProgressResponseBody.ProgressListener;

class ProgressUpdateListener implements ProgressListener {
  final BookDownloadTask owner;

  ProgressUpdateListener(BookDownloadTask owner) {
    this.owner = owner;
  }

  @Override
  public void update(long bytesRead, long contentLength, boolean done) {
    // An unknown (-1) or zero length gives no percent.
    if (contentLength <= 0) {
      return;
    }
    // The multiplication is done in long before dividing, so large files do not overflow int. For
    // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
    int progress = (int) (bytesRead * 100 / contentLength);
    owner.postProgress(progress);
  }
}
