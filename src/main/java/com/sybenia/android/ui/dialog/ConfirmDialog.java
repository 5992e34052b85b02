/*
 * Shows a panel-themed dialog with a title, a message and up to two buttons, configured once from
 * the values ConfirmDialogBuilder passes in. The positive button is hidden when its text is empty;
 * the negative button is never hidden by this code, and without text it gets a fixed label and
 * only closes the dialog. Callers' DialogInterface listeners are wrapped by
 * ConfirmPositiveListener and ConfirmNegativeListener, which hand them the underlying Dialog.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sybenia.android.R;

public class ConfirmDialog {
    private Dialog dialog;

    /**
     * Package-private: code outside this package can only obtain one through
     * ConfirmDialogBuilder.create.
     */
    ConfirmDialog(Context context, String title, String message,
                  String positiveText, DialogInterface.OnClickListener positiveListener,
                  String negativeText, DialogInterface.OnClickListener negativeListener) {
        dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(R.layout.control_confirm_dialog);
        bindViews(dialog, title, message, positiveText, positiveListener, negativeText, negativeListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void bindViews(Dialog dialog, String title, String message,
                String positiveText, DialogInterface.OnClickListener positiveListener,
                String negativeText, DialogInterface.OnClickListener negativeListener) {
        // 添加数据
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        tvTitle.setText(title);
        tvMessage.setText(message);

        // 添加事件
        Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btn_negative);

        // TextUtils.isEmpty treats both null and an empty string as missing, so a builder that
        // never called setPositiveButton hides the button.
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(new ConfirmPositiveListener(this, positiveListener, dialog));
        } else {
            btnPositive.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
            // The click only forwards to the listener; this wrapper does not dismiss the dialog,
            // so the caller's listener must call dismiss if the dialog should close.
            btnNegative.setOnClickListener(new ConfirmNegativeListener(this, negativeListener, dialog));
        } else {
            // 什么都不设置，只是关闭
            btnNegative.setText("确定");
            btnNegative.setOnClickListener(new ConfirmDefaultListener(this));
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
