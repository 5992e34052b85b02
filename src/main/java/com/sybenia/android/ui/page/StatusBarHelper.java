package com.sybenia.android.ui.page;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色: on API 19 and up the status bar is made translucent and a view of its height, in
 * the tint colour, is laid over the top of the window.
 */
public class StatusBarHelper {
    private final Activity activity;
    private View tintView;
    private int tintColor;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (on) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Applies at once when the tint view exists, so later colour changes show.
     */
    public void setTintColor(int color) {
        tintColor = color;
        if (tintView != null) {
            tintView.setBackgroundColor(color);
        }
    }

    public void setTintEnabled(boolean enabled, Activity activity) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (tintView == null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
            tintView = new View(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, params);
        }
        tintView.setBackgroundColor(tintColor);
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
