/*
 * Shows short toasts through a custom layout, with an optional icon to the left of the text.
 */
package com.sybenia.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sybenia.android.R;

/**
 * Toast工具类
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        showToastWithIcon(context, 0, text);
    }

    public static void showToastWithIcon(Context context, int iconResId, String text) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) toastView.findViewById(R.id.toast_text);
        textView.setText(text);

        // A resource id of 0 means no icon, which is what showToast passes.
        if (iconResId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        }
        // The toast is built on the application context, while its view was inflated with the
        // given context.
        Toast toast = new Toast(context.getApplicationContext());

        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
