/*
 * Shows a non-cancellable dialog with study, exercise and unfamiliar buttons, each wired to its
 * own listener class that dismisses the dialog and then reports index 0, 1 or 2 to the
 * IndexedClickListener. Those classes read the package-private dialog and listener fields, and the
 * listener is looked up on each click.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;

import com.sybenia.android.R;

public class ThreeButtonDialog {
    Dialog dialog;
    /**
     * While null, a button click only closes the dialog.
     */
    IndexedClickListener listener;

    public ThreeButtonDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(R.layout.control_three_button_dialog);
        bindButtons(dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void bindButtons(Dialog dialog) {
        Button btnStudy = (Button) dialog.findViewById(R.id.btn_study);
        Button btnExercise = (Button) dialog.findViewById(R.id.btn_exercise);
        Button btnUnfamiliar = (Button) dialog.findViewById(R.id.btn_unfamiliar);

        btnStudy.setOnClickListener(new StudyButtonListener(this));
        btnExercise.setOnClickListener(new ExerciseButtonListener(this));
        btnUnfamiliar.setOnClickListener(new UnfamiliarButtonListener(this));
    }

    public void show() {
        dialog.show();
    }

    public void setListener(IndexedClickListener listener) {
        this.listener = listener;
    }
}
