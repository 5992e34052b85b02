/*
 * Shows a splash layout for 1500 ms, then SplashHandler's message leads to enterApp. enterApp
 * opens MainActivity if preferences say the app was opened before, otherwise AppOverviewActivity,
 * and then finishes the splash.
 */
package com.sybenia.android.ui;

import android.content.Intent;
import android.os.Bundle;

import com.sybenia.android.R;
import com.sybenia.android.ui.page.BaseActivity;

public class SplashActivity extends BaseActivity {

    private SplashHandler handler;

    /**
     * 进入软件
     */
    final void enterApp() {
        if (preferences.isAppOpened()) {// 直接主页
            startActivity(new Intent(this, MainActivity.class));
        } else {//是否第一次进入
            startActivity(new Intent(this, AppOverviewActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler = new SplashHandler(this);
        // The message code 2 must match the removeMessages(2) call in onDestroy.
        handler.sendEmptyMessageDelayed(2, 1500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null){
            // Removing the pending message keeps a destroyed splash from delivering it after the
            // user has left.
            handler.removeMessages(2);
            handler = null;
        }
    }
}
