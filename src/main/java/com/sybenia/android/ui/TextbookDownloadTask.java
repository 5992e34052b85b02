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
 * Async task to download textbook file from url
 */
class TextbookDownloadTask extends AsyncTask<String, Integer, File> {
    final WordsReviewActivity activity;

    private Book book;
    private long unitId;

    public TextbookDownloadTask(WordsReviewActivity activity, Book book, long unitId) {
        this.activity = activity;
        this.book = book;
        this.unitId = unitId;
    }

    /**
     * params[0] is the URL and params[1] the output path, so both must be present. A failed call
     * or an error status gives null.
     */
    protected File downloadFile(String... params) {
        String url = params[0];
        File outputFile = new File(params[1]);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        DownloadProgressListener listener = new DownloadProgressListener(TextbookDownloadTask.this);
        // The interceptor gets the listener and must be added before execute() runs.
        client.networkInterceptors().add(new ProgressInterceptor(listener));
        try {
            Response response = client.newCall(request).execute();
            try (ResponseBody body = response.body()) {
                if (response.isSuccessful()) {
                    BufferedSource source = body.source();
                    try (BufferedSink sink = Okio
                            .buffer(Okio.sink(outputFile))) {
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

    /**
     * This runs on the UI thread. The unzip task starts only here, so extraction always follows
     * the download.
     */
    protected void onDownloadComplete(File file) {
        super.onPostExecute(file);
        Timber.d("onPostExecute");
        if (file == null) {
            activity.progressDialog.dismiss();
            ToastUtils.showToast(activity, "下载教材失败");
            return;
        }
        activity.progressDialog.setMessage("下载教材…完成");
        // The book and unitId pass on unchanged so that loadBookContent gets them after
        // unzipping.
        new TextbookUnzipTask(activity, book, unitId).execute(file);
    }

    protected void showProgress(Integer... values) {
        super.onProgressUpdate(values);
        // An update with no values is dropped rather than failing on values[0].
        if (values == null || values.length == 0) return;
        int percent = values[0];
        Timber.d("onProgressUpdate:%d", percent);
        activity.progressDialog.setMessage(new StringBuilder("下载教材…")
                .append(percent)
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
        // Timber.tag applies only to the next log call made on this thread.
        Timber.tag("DownloadTask");
        activity.progressDialog.setMessage("准备下载教材…");
        // Later steps only change the message; this task dismisses the dialog only when the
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
