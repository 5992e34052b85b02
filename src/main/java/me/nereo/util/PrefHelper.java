/*
 * Wraps one SharedPreferences file, opened in private mode, behind a lazily created process-wide
 * singleton that offers typed put and get calls by key. Each put opens its own editor and commits
 * it with apply. The single-argument getters fall back to 0, null or false when the key is
 * missing.
 */
package me.nereo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 参数存储相关操作
 */
public class PrefHelper {

    private SharedPreferences prefs;

    /**
     * Volatile so that the double-checked locking in getInstance never hands a half-built instance
     * to another thread.
     */
    private static volatile PrefHelper instance;

    private PrefHelper(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's prefName opens a file; every later call returns that same instance,
     * whatever name it passes.
     */
    public static PrefHelper getInstance(Context context, String prefName) {
        if (instance == null) {
            synchronized (PrefHelper.class) {
                if (instance == null) {
                    instance = new PrefHelper(context.getApplicationContext(), prefName);
                }
            }
        }
        return instance;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows already sees the new value.
        prefsPrivateEditor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putString(key, value);
        prefsPrivateEditor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
        prefsPrivateEditor.putBoolean(key, value);
        prefsPrivateEditor.apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
}
