/*
 * Unpacks a downloaded book archive off the main thread, records the extracted folder as
 * downloaded for the book, and then opens the book's unit list. The book screen's progress dialog
 * is relabelled before the work starts. It is dismissed when the work ends, whether or not
 * unpacking succeeded.
 */
package com.sybenia.android.ui;

import android.os.AsyncTask;

import com.sybenia.android.api.model.Book;
import com.sybenia.android.util.ToastUtils;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import timber.log.Timber;

class UnzipBookTask extends AsyncTask<File, Integer, Boolean> {
  final BookActivity activity;
  private Book book;

  UnzipBookTask(BookActivity activity, Book book) {
    this.activity = activity;
    this.book = book;
  }

  @Override protected void onPreExecute() {
    super.onPreExecute();
    activity.progressDialog.setMessage("正在解压教材资源…");
  }

  @Override
  protected Boolean doInBackground(File... params) {
    return unzipBook(params);
  }

  @Override protected void onPostExecute(Boolean unzipped) {
    onUnzipFinished(unzipped);
  }

  /**
   * True once the book is unpacked and recorded as downloaded.
   */
  protected Boolean unzipBook(File[] params) {
    File zipFile = params[0];
    try {
      new ZipFile(zipFile).extractAll(activity.bookDir);
      // The folder name is the archive name up to its first dot: book1.zip gives book1, and
      // a.b.zip gives a. The stored path assumes the archive unpacks into a folder with that name.
      String folderName = zipFile.getName().split("[.]")[0];
      // The path is built by plain concatenation, so bookDir must already end with a separator.
      activity.localStore.updateDownloadState(true,
          activity.bookDir + folderName + File.separator, book.bookVersion, book.bookId);
      boolean rt = zipFile.delete();
      Timber.d("delete zip file %s", rt ? "success" : "failed");
      return true;
    } catch (ZipException e) {
      e.printStackTrace();
    }
    // Only a ZipException reaches this point, and in that case the archive file is not deleted.
    return false;
  }

  protected void onUnzipFinished(Boolean unzipped) {
    super.onPostExecute(unzipped);
    activity.progressDialog.dismiss();
    // The unit list opens only for a book that was unpacked.
    if (unzipped) {
      activity.openUnitList(book);
    } else {
      ToastUtils.showToast(activity, "解压教材失败");
    }
  }
}
