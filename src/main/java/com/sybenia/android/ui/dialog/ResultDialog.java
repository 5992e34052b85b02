/*
 * Shows an exercise result dialog that neither the back key nor an outside touch can cancel, so it
 * closes only through its two buttons. It prints the three counts, turns the correct share into a
 * star rating, and wires the study and unfamiliar buttons to listeners that dismiss it and report
 * index 0 or 1 to the ResultListener.
 */
package com.sybenia.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.view.StarView;

public class ResultDialog {
    Dialog dialog;
    /**
     * Read by both button listeners at click time; when null, the buttons still dismiss the
     * dialog.
     */
    ResultListener listener;

    public ResultDialog(Context context, int correctCount, int wrongCount, int unfamiliarCount) {
        dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(R.layout.control_exercise_result);
        // Binding follows setContentView, since the layout must already be inflated for
        // findViewById to return its views.
        bindResult(dialog, correctCount, wrongCount, unfamiliarCount);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void bindResult(Dialog dialog, int correctCount, int wrongCount, int unfamiliarCount) {
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);

        tvMessage.setText(String.format("正确:\t%d\t\t错误:\t%d\t\t不熟悉:\t%d",
                correctCount, wrongCount, unfamiliarCount));

        // 按正确率显示星级
        StarView starView = (StarView) dialog.findViewById(R.id.sv_star);
        // Integer percent, rounded down: 7 correct, 2 wrong and 1 unfamiliar give 70, and 199 of
        // 200 give 99, so three stars need every answer correct. No answer at all gives 0.
        int correctPercent = correctCount * 100 / Math.max(1, correctCount + wrongCount + unfamiliarCount);
        // Worked examples: 1 of 3 correct gives 33 and 0 stars, 2 of 3 gives 66 and 1 star, 3 of 4
        // gives 75 and 2 stars.
        if (correctPercent >= 0 && correctPercent <= 33) {
            // 0星：正确率是否介于 0 到 33 之间
            starView.setRating(0);
        } else if (correctPercent > 33 && correctPercent <= 67) {
            // 1星：正确率是否介于 34 到 67 之间
            starView.setRating(1);
        } else if (correctPercent > 67 && correctPercent <= 99) {
            // 2星：正确率是否介于 68 到 99 之间
            starView.setRating(2);
        } else if (correctPercent == 100) {
            // 3星：正确率是否等于 100
            starView.setRating(3);
        } else {
            // 其他错误
            starView.setRating(0);
        }

        Button btnStudy = (Button)dialog.findViewById(R.id.btn_study);
        Button btnUnfamiliar = (Button) dialog.findViewById(R.id.btn_unfamiliar);
        btnStudy.setOnClickListener(new ResultStudyListener(this));
        btnUnfamiliar.setOnClickListener(new ResultUnfamiliarListener(this));
    }

    public void show() {
        dialog.show();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
