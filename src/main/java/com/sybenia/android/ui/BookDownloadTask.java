/*
 * Downloads a book archive with OkHttp on a worker thread, shows percent progress in the
 * activity's progress dialog, and on success hands the file to UnzipBookTask for the same book.
 * execute must receive the URL first and the destination path second. A ProgressUpdateListener is
 * attached through a network interceptor and reports into postProgress from the download thread,
 * and publishProgress routes that to showProgress on the main thread. onPreExecute shows the
 * dialog, and onDownloadComplete either dismisses it with a failure toast or updates its message
 * before the unzip step starts.
 */
package com.sybenia.android.ui;

import android.os.AsyncTask;

import com.sybenia.android.api.form.ProgressInterceptor;
import com.sybenia.android.api.model.Book;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.sybenia.android.util.ToastUtils;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import timber.log.Timber;

/**
 * Download book async
 */
class BookDownloadTask extends AsyncTask<String, Integer, File> {
    final BookActivity activity;

    private Book book;

    public BookDownloadTask(BookActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }

    /**
     * params[0] is the URL and params[1] the output path, so both must be present. A failed call
     * or an error status gives null.
     */
    protected File downloadFile(String... params) {

        String url = params[0];
        File outputFile = new File(params[1]);
        // A new client per download, so the interceptor added below applies only to this request.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        ProgressUpdateListener listener = new ProgressUpdateListener(BookDownloadTask.this);
        client.networkInterceptors().add(new ProgressInterceptor(listener));
        try {
            Response response = client.newCall(request).execute();
            // try-with-resources closes the body for every status; a non-success status skips the
            // write and falls through to return null.
            try (ResponseBody body = response.body()) {
                if (response.isSuccessful()) {
                    BufferedSource source = body.source();
                    try (BufferedSink sink = Okio
                            .buffer(Okio.sink(outputFile))) {
                        // writeAll copies the whole body into the file; an IOException from here
                        // or from execute is caught below and the method returns null.
                        sink.writeAll(source);
                    }
                    return outputFile;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onDownloadComplete(File file) {
        super.onPostExecute(file);
        Timber.d("onPostExecute");
        // A null file means the download failed; the dialog is closed here because no unzip step
        // will follow.
        if (file == null) {
            activity.progressDialog.dismiss();
            ToastUtils.showToast(activity, "下载教材失败");
            return;
        }
        activity.progressDialog.setMessage("下载教材…完成");
        new UnzipBookTask(activity, book).execute(file);
    }

    protected void showProgress(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the percent, so 42 produces the message 下载教材…42%.
        Timber.d("onProgressUpdate:%d", values[0]);
        activity.progressDialog.setMessage(new StringBuilder("下载教材…")
                .append(values[0])
                .append("%").toString());
    }

    // Lets the progress listener publish progress from outside this task
    void postProgress(Integer... values) {
        publishProgress(values);
    }

    @Override
    protected File doInBackground(String... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Timber.tag("DownloadTask");
        activity.progressDialog.setMessage("准备下载教材…");
        // The dialog stays open across both steps, and only its message changes, unless the
        // download fails.
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(File file) {
        onDownloadComplete(file);
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        showProgress(values);
    }
}
