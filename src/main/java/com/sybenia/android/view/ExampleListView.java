/*
 * Vertical list of example sentences built as child views. setData inflates one row per Example
 * showing its English and Chinese sentences, with a sound icon when the example has a voice and a
 * click listener built from this view and the item. The listener passed to setOnItemClickListener
 * is kept in a package-visible field.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Example;

import java.util.ArrayList;
import java.util.List;

import me.nereo.util.DisplayUtils;

public class ExampleListView extends LinearLayout {

    OnExampleClickListener listener;

    public ExampleListView(Context context) {
        this(context, null);
    }

    public ExampleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // In the layout editor an empty list is set, which adds no rows.
        if (isInEditMode()) {
            setData(emptyList());
        }
    }

    private View createItemView(Example item) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.example, this, false);
        TextView englishText = (TextView) v.findViewById(R.id.example_en);
        TextView chineseText = (TextView) v.findViewById(R.id.example_cn);
        englishText.setText(item.englishSentence);
        chineseText.setText(item.chineseSentence);
        // The icon sits to the right of the Chinese text; an empty voice explicitly clears any
        // drawables.
        if (!TextUtils.isEmpty(item.sentenceVoice)){
            chineseText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sound, 0);
        }else {
            chineseText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        v.setOnClickListener(new ExampleClickListener(this, item));
        return v;
    }

    private List<Example> emptyList() {
        return new ArrayList<>();
    }

    /**
     * Null data adds nothing; otherwise rows go after any existing children, since nothing is
     * removed first.
     */
    public void setData(List<Example> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                View v = createItemView(data.get(i));
                LinearLayout.LayoutParams lp = new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every row but the first gets a 14dp top margin, so n rows have n-1 gaps.
                if (i != 0) {
                    lp.setMargins(0, DisplayUtils.dp2px(getContext(), 14), 0, 0);
                }
                addView(v, lp);
            }
        }
    }

    public void setOnItemClickListener(OnExampleClickListener listener){
        this.listener = listener;
    }
}
