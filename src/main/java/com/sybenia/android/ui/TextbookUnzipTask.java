/*
 * Second step after TextbookDownloadTask. It extracts the downloaded zip into the app's book
 * directory on a worker thread, records the new location in bookRepository and on the Book, and
 * deletes the zip. It then calls activity.loadBookContent with the same book and unit on the main
 * thread. onPreExecute only changes the progress dialog message, and this task never dismisses the
 * dialog.
 */
package com.sybenia.android.ui;

import android.os.AsyncTask;

import com.sybenia.android.App;
import com.sybenia.android.api.model.Book;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import timber.log.Timber;

class TextbookUnzipTask extends AsyncTask<File, Integer, Void> {
    final WordsReviewActivity activity;
    private Book book;
    private long unitId;

    TextbookUnzipTask(WordsReviewActivity activity, Book book, long unitId) {
        this.activity = activity;
        this.book = book;
        this.unitId = unitId;
    }

    /**
     * This runs on the worker thread and extracts into App's book directory.
     */
    protected Void extractZip(File... zipFiles) {
        File zipFile = zipFiles[0];
        // getBookDir is joined to the folder name without adding a separator, so it is expected to
        // end with one.
        String targetFileDir = App.getInstance().getBookDir();
        try {
            ZipFile zFile = new ZipFile(zipFile);
            zFile.extractAll(targetFileDir);
            // The folder name is the zip name up to its first dot: lesson.v2.zip gives lesson, so
            // dirPath becomes bookDir + lesson + separator.
            String[] name = zipFile.getName().split("[.]");
            //更新解压路径
            String dirPath = targetFileDir + name[0] + File.separator;
            activity.bookRepository.updateDownloadState(true, dirPath, book.bookVersion, book.bookId);
            book.isDownloaded = true;
            book.rootPath = dirPath;
            boolean res = zipFile.delete();
            Timber.d("delete zip file %s", res ? "success" : "failed");
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onExtracted(Void result) {
        super.onPostExecute(result);
        activity.loadBookContent(book, unitId);
    }

    @Override
    protected Void doInBackground(File... zipFiles) {
        return extractZip(zipFiles);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.setMessage("正在解压教材资源…");
    }

    @Override
    protected void onPostExecute(Void result) {
        onExtracted(result);
    }
}
