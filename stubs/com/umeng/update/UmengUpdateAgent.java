/*
 * Stand-in for Umeng's update SDK com.umeng.update.UmengUpdateAgent (not on Maven Central). There is no
 * update server here: every check answers at once that no update exists, which the SDK shows to no one,
 * so it is only logged (tag "UmengUpdateAgent").
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    /** Any network may check; nothing to change here, since no check goes out. */
    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update: no update");
    }

    public static void forceUpdate(Context context) {
        Log.i("UmengUpdateAgent", "forceUpdate: no update");
    }
}
