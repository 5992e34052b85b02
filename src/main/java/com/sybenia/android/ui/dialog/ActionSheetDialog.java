/*
 * Builds a bottom-anchored action sheet from a fixed layout, binding its cancel button and each
 * Button child of the item container to listener classes. Those listeners read the package-private
 * listener field on click, report cancel through onItemClick and option buttons through
 * onItemIndexClick, and dismiss the dialog afterwards.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.sybenia.android.R;

import java.util.ArrayList;

public class ActionSheetDialog {
    private Dialog dialog;
    /**
     * Read by both listener classes on each click, so it may be set after construction; while it
     * is null, clicks only dismiss.
     */
    ActionSheetListener listener;

    public ActionSheetDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(R.layout.control_action_sheet);
        bindButtons(dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void bindButtons(Dialog dialog) {
        // 取消
        View btnCancel = dialog.findViewById(R.id.btn_sheet_cancel);
        btnCancel.setOnClickListener(new ActionSheetCancelListener(this, dialog));

        // 选项
        ViewGroup groupListContainer = (ViewGroup) dialog.findViewById(R.id.listItem);
        // Indices count only Button children: with children TextView, Button, Button the two
        // buttons get indices 0 and 1, and non-Button views get no click handler.
        int childCount = groupListContainer.getChildCount();
        if (childCount > 0) {
            ArrayList<View> itemViews = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View view = groupListContainer.getChildAt(i);
                if (view instanceof Button) {
                    itemViews.add(view);
                }
            }

            if (itemViews.size() > 0) {
                for (int i = 0; i < itemViews.size(); i++) {
                    itemViews.get(i).setOnClickListener(new ActionSheetItemListener(this, i, dialog));
                }
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }
}
