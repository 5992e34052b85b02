/*
 * Message handler for the splash screen that calls the activity's enterApp() when a message whose
 * what is 2 arrives; any other message only reaches the base Handler.
 */
package com.sybenia.android.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SplashHandler extends Handler {

    //使用弱引用保存Activity的实例
    private WeakReference<SplashActivity> activityRef;

    SplashHandler(SplashActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2) {
            SplashActivity activity = activityRef.get();
            // If the activity has already been garbage collected, the message is dropped.
            if (activity != null) {
                activity.enterApp();
            }
        }
    }
}
