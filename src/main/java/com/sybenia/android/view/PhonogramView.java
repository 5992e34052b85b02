/*
 * Shows a bracketed phonetic string such as "[a][b]" as wrapping tags. setPhonogramText splits the
 * string into entries, and each entry becomes a TextView. The TextViews go into a FlowLayout that
 * init creates to fill the frame's width.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybenia.android.R;

import me.nereo.common_view_lib.FlowLayout;
import me.nereo.common_view_lib.FlowLayoutParams;

public class PhonogramView extends FrameLayout {
    private FlowLayout flowLayout;

    public PhonogramView(Context context) {
        super(context);
        init(context);
    }

    public PhonogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private View createTagView(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.text_body));
        // The single-argument setTextSize takes scaled pixels, so this is 14sp.
        textView.setTextSize(14);
        textView.setLayoutParams(new FlowLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        //  将前后的中括号作为分隔符
        textView.setText(String.format("[%s]", text));
        return textView;
    }

    private void init(Context context) {
        flowLayout = new FlowLayout(context);
        flowLayout.setVerticalSpacing(2);
        flowLayout.setHorizontalSpacing(1);
        FrameLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addView(flowLayout, params);

        // In the layout editor a sample string is set, so the preview shows several wrapping tags.
        if (isInEditMode()) {
            setPhonogramText("['fækt(ə)ri]['ʃoʊ.rum]['fækt(ə)ri]['ʃoʊ.rum]['fækt(ə)ri]['ʃoʊ.rum]['fækt(ə)ri]['ʃoʊ.rum]['fækt(ə)ri]['ʃoʊ.rum]");
        }
    }

    private String[] splitPhonogram(String phonogramText) {
        if (!TextUtils.isEmpty(phonogramText)) {
            //  "[a][b]" -> "a,b" -> {"a", "b"}
            phonogramText = phonogramText
                    .replace("][", ",")
                    .replace("[", "")
                    .replace("]", "");
            // A comma inside a bracket also causes a split. Text with no brackets, such as "abc",
            // comes back as the single entry "abc".
            return phonogramText.split(",");
        }
        // Null or empty text gives null, which setPhonogramText treats as nothing to show.
        return null;
    }

    private void setData(String[] split) {
        for (String text : split) {
            View tagView = createTagView(text);
            // Tags are appended and never cleared, so each call adds to what earlier calls already
            // showed.
            flowLayout.addView(tagView);
        }
    }

    public void setPhonogramText(String phonogramText) {
        String[] split = splitPhonogram(phonogramText);
        if (split != null) {
            setData(split);
        }
    }
}
