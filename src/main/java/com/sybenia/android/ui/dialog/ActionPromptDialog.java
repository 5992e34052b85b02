/*
 * Wraps a panel-themed Dialog holding a cancel and a retry button, both wired in the constructor
 * to listener classes that read the package-private dialog and listener fields at click time.
 * Cancel only closes the dialog; retry closes it and then notifies the ConfirmListener, so
 * setListener may be called before or after show.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.sybenia.android.R;

public class ActionPromptDialog {
    Dialog dialog;
    ConfirmListener listener;

    public ActionPromptDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(R.layout.control_action_prompt_dialog);
        bindButtons(dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dim strength only applies because FLAG_DIM_BEHIND is added below.
        lp.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void bindButtons(Dialog dialog) {
        View btnCancel = dialog.findViewById(R.id.btn_cancel);
        View btnRetry = dialog.findViewById(R.id.btn_retry);

        btnCancel.setOnClickListener(new DismissClickListener(this));
        btnRetry.setOnClickListener(new CallbackClickListener(this));
    }

    public void show() {
        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
