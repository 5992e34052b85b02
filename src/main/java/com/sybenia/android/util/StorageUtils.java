/*
 * Picks the app's cache or files directory, preferring external storage and falling back to the
 * internal directory.
 */
package com.sybenia.android.util;

import android.content.Context;

import java.io.File;

/**
 * 存储管理器
 */

public class StorageUtils {
    /**
     * 获取缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File cacheDir = context.getExternalCacheDir();
        // External storage may be unavailable, which gives null, or its directory may not exist.
        // In either case the internal cache directory is used instead.
        if (null == cacheDir || !cacheDir.exists()) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * 获取文件目录
     */
    public static File getFilesDirectory(Context context) {
        File filesDir = context.getExternalFilesDir(null);
        if (null == filesDir || !filesDir.exists()) {
            filesDir = context.getFilesDir();
        }
        return filesDir;
    }
}
