/*
 * Wraps one named preference store that holds the login flag, the saved user, the push id,
 * per-unit best scores and opened flags, and three settings. getInstance and create each build a
 * new wrapper over PrefHelper, so instances share data only through the underlying store. The user
 * is stored as Gson JSON encoded in Base64, and getUser reverses both steps.
 */
package com.sybenia.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.sybenia.android.App;
import com.sybenia.android.api.model.User;
import com.google.gson.Gson;

import me.nereo.util.PrefHelper;
import me.nereo.util.StringCodec;

/**
 * 配置
 */
public class AppPrefs {

    public static AppPrefs getInstance() {
        return create(App.getInstance());
    }

    public static AppPrefs create(Context context) {
        return new AppPrefs(context);
    }

    private PrefHelper prefs;

    private AppPrefs(Context context) {
        prefs = PrefHelper.getInstance(context, "sybenia.ref");
    }

    public int getScore(long unitId){
        return prefs.getInt("dancoge-" + unitId);
    }

    /**
     * Keeps the best score only. For example, with 80 stored, a new 60 leaves 80 and a new 90
     * stores 90.
     */
    public void saveScore(long unitId, int score){
        int i = getScore(unitId);
        prefs.putInt("dancoge-" + unitId, Math.max(score, i));
    }

    public void saveUser(User user) {
        if (null != user) {
            prefs.putString("user_data", StringCodec.encodeBase64(new Gson().toJson(user)));
        } else {
            // Clearing writes an empty string, which getUser treats as no user and answers with
            // null.
            prefs.putString("user_data", "");
        }
    }

    public void saveMiPushId(String regId) {
        // Null or empty ids are ignored, so a saved id is never replaced by an empty one.
        if (!TextUtils.isEmpty(regId)) {
            prefs.putString("mi_push_id", regId);
        }
    }

    public void setUserLogin(boolean isLogin) {
        prefs.putBoolean("is_user_login", isLogin);
    }

    public void setAppOpened(){
        prefs.putBoolean("app_opened", true);
    }

    public void markUnitOpened(long unitId){
        prefs.putBoolean("unit-" + unitId, true);
    }

    public void setVoiceEnabled(boolean enable) {
        prefs.putBoolean("setting_voice", enable);
    }

    public void setNotifyEnabled(boolean enable) {
        prefs.putBoolean("setting_notify", enable);
    }

    public boolean isAppOpened(){
        return prefs.getBoolean("app_opened");
    }

    /**
     * Defaults to false, so a unit counts as unopened until markUnitOpened has run for its id.
     */
    public boolean isUnitOpened(long unitId){
        return prefs.getBoolean("unit-" + unitId, false);
    }

    public void setAutoUpdateEnabled(boolean enable) {
        prefs.putBoolean("setting_auto_update", enable);
    }

    public boolean isUserLogin() {
        return prefs.getBoolean("is_user_login");
    }

    public User getUser() {
        User user = null;
        String json = prefs.getString("user_data");
        if (!TextUtils.isEmpty(json)) {
            // Decodes the Base64 first, then parses the JSON back into User, the reverse of
            // saveUser.
            user = new Gson().fromJson(StringCodec.decodeBase64(json), User.class);
        }
        return user;
    }

    /**
     * The voice, notify and auto-update settings all default to true until they are set.
     */
    public boolean isVoiceEnabled() {
        return prefs.getBoolean("setting_voice", true);
    }

    public boolean isNotifyEnabled() {
        return prefs.getBoolean("setting_notify", true);
    }

    public boolean isAutoUpdateEnabled() {
        return prefs.getBoolean("setting_auto_update", true);
    }

    public String getMiPushId() {
        return prefs.getString("mi_push_id");
    }
}
