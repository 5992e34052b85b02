/*
 * Downloads and unpacks a list of book archives on the IntentService worker thread. onStartCommand
 * prepares the cache manager, book directory and notification manager before the intent is queued.
 * onHandleIntent then takes the BookUpdateInfo list from the intent and passes each entry in turn
 * to processBook. That method shows a foreground notification, and downloadFile saves the zip into
 * the book directory while a DownloadProgressListener reports to updateProgress. unzipBook then
 * checks every entry path, extracts the archive, records the new path and version in
 * BookCacheManager and deletes the zip.
 */
package com.sybenia.android.services;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.sybenia.android.App;
import com.sybenia.android.R;
import com.sybenia.android.api.cache.BookCacheManager;
import com.sybenia.android.api.form.ProgressInterceptor;
import com.sybenia.android.util.CollectionUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import timber.log.Timber;

public class UpdateBookService extends IntentService {

    // 本地数据
    private BookCacheManager localStore;

    private String bookDir;

    // 通知管理
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationManager;

    // 待更新
    private BlockingQueue<BookUpdateInfo> pendingQueue;

    /**
     * The list from the current intent. updateProgress looks tasks up by their index in it.
     */
    private ArrayList<BookUpdateInfo> bookList;

    public UpdateBookService() {
        super("Service#UpdateBook");
    }

    /**
     * 从Url 生成本地文件对象
     */
    private File buildLocalFile(String urlString) {
        final int position = urlString.lastIndexOf("/");

        File file = new File(bookDir);
        if (!file.exists()) {
            file.mkdir();
        }

        final String filename = urlString.substring(position);
        return new File(file, filename);
    }

    void updateProgress(int taskIndex, int percent) {
        BookUpdateInfo task = bookList.get(taskIndex);
        // Logs a 1-based position: index 0 of a three-book list prints 1/3 with that book's name.
        Timber.d(String.format("当前正在更新%d/%d %s", taskIndex + 1, bookList.size(), task.bookName));
    }

    private void processBook(int ix, BookUpdateInfo bookInfo) {

        Timber.d("download book:%d, url:%s", bookInfo.bookId, bookInfo.bookUrl);
        final File localFile = buildLocalFile(bookInfo.bookUrl);

        String message = "开始更新 " + bookInfo.bookName + " …";
        notificationBuilder = new NotificationCompat.Builder(UpdateBookService.this);
        notificationBuilder.setSmallIcon(R.mipmap.icon)
                .setContentTitle("课程更新")
                .setContentText(message)
                .setTicker(message)
                .setColor(getResources().getColor(R.color.accent))
                .setWhen(System.nanoTime())
                .setDefaults(3);
        Notification notification = notificationBuilder.build();
        // startForeground and notify use the same id, so each book's notification replaces the
        // previous one, and onDestroy cancels it by that id.
        startForeground(2130968611, notification);
        notificationManager.notify(2130968611, notification);

        // 1.download file; a failed download leaves the book as it was
        if (!downloadFile(ix, bookInfo.bookUrl, localFile)) {
            return;
        }

        // 2.unzip file
        unzipBook(bookInfo, localFile);
    }

    /**
     * True once the whole body is in destFile; a failed call or an error status gives false.
     */
    private boolean downloadFile(final int ix, String fileUrl, final File destFile) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(fileUrl).build();
        DownloadProgressListener progressListener = new DownloadProgressListener(this, ix);
        // A fresh client is made for each download, and its network interceptor is built around
        // this book's listener, so progress reports carry the right index.
        client.networkInterceptors().add(new ProgressInterceptor(progressListener));

        try {
            // execute runs the call synchronously on the worker thread. try-with-resources closes
            // the body whether or not the status was successful.
            Response response = client.newCall(request).execute();
            try (ResponseBody body = response.body()) {
                if (response.isSuccessful()) {
                    // 下载的文件 只能读一次
                    BufferedSource bufferedSource = body.source();

                    // Output stream; Okio.sink truncates or creates destFile, then writeAll drains
                    // the whole body into it.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(destFile))) {
                        sink.writeAll(bufferedSource);
                    }
                    return true;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void unzipBook(BookUpdateInfo targetBook, File localFile) {
        final ZipFile zipFile;
        try {
            zipFile = new ZipFile(localFile);
            // The path check runs before extractAll. An archive with any entry resolving outside
            // bookDir, such as "../x", therefore throws before anything is written, and the catch
            // below leaves the zip and the cache state untouched.
            checkEntriesInsideDir(zipFile, new File(bookDir));
            zipFile.extractAll(bookDir);

            String filename = localFile.getName();
            // Keeps the text before the first dot: "b12.zip" gives "b12", and "b12.v2.zip" also
            // gives "b12".
            filename = filename.split("[.]")[0];

            // Records the plain concatenation bookDir + base name + separator, e.g. bookDir +
            // "b12/", together with the book's version and id.
            localStore.updateDownloadState(false, bookDir + filename + File.separator, targetBook.bookVersion, targetBook.bookId);

            boolean result = localFile.delete();
            Timber.d("delete zip file %s", (result ? "success" : "failed"));

        } catch (ZipException e) {
            e.printStackTrace();
        }
    }

    private void checkEntriesInsideDir(ZipFile zipFile, File baseDir) throws ZipException {
        try {
            String basePath = baseDir.getCanonicalPath();
            // Appending the separator stops a sibling such as "/data/books2/x" from passing as
            // inside "/data/books". Canonical paths already have ".." and symlinks resolved.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            for (Object item : zipFile.getFileHeaders()) {
                String entryName = ((FileHeader) item).getFileName();
                String entryPath = new File(baseDir, entryName).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    throw new ZipException("zip entry outside of target dir: " + entryName);
                }
            }
        } catch (IOException e) {
            throw new ZipException(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (notificationManager != null) {
            notificationManager.cancel(2130968611);
        }
        Timber.d("onDestroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");

        bookList = intent.getParcelableArrayListExtra("extra_data_list");
        if (CollectionUtils.isEmpty(bookList))
            return;

        pendingQueue = new ArrayBlockingQueue<>(bookList.size());
        // enqueue list
        for (BookUpdateInfo task : bookList) {
            pendingQueue.offer(task);
        }

        BookUpdateInfo updateTask;
        while ((updateTask = pendingQueue.poll()) != null) {
            // indexOf returns the first element equal to the task, which is this task's position
            // unless an equal entry comes before it. A failed download or a ZipException for one
            // book does not stop the loop.
            processBook(bookList.indexOf(updateTask), updateTask);
        }

        Timber.d("end of onHandleIntent");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // These fields are set before super.onStartCommand queues the intent, so the worker
        // already has them when onHandleIntent runs. The null and empty checks keep repeated
        // starts from replacing them.
        if (localStore == null)
            localStore = new BookCacheManager(this);

        if (TextUtils.isEmpty(bookDir)) {
            bookDir = App.getInstance().getBookDir();
        }

        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(this);
        }

        Timber.tag("UpdateBookService");
        Timber.d("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
