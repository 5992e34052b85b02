/*
 * Shows a vertical list of OptionListItemView rows, one per Options, separated by 1dp grey
 * dividers. setOptions shuffles the options and builds each row with an
 * OptionListItemClickListener. That listener reports clicks through the package-private listener
 * field, which is read at click time, so setOnOptionSelectedListener may be called before or after
 * setOptions.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sybenia.android.api.model.Options;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.util.DisplayUtils;

public class OptionListView extends LinearLayout {
    OnListOptionSelectedListener listener;

    public OptionListView(Context context) {
        this(context, null);
    }

    public OptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        if (isInEditMode()) {
            setOptions(emptyOptions());
        }
    }

    private View createOptionView(Options options) {
        OptionListItemView view = new OptionListItemView(getContext());
        view.bind(options);
        view.setOnClickListener(new OptionListItemClickListener(this, options));
        return view;
    }

    private List<Options> emptyOptions() {
        return new ArrayList<Options>();
    }

    /**
     * The divider is a plain view, full width and 1dp tall, with a flat grey background.
     */
    private View createDivider() {
        View view = new View(getContext());
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(getContext(), 1)
        );
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#e5e5e5"));
        return view;
    }

    public void setOnOptionSelectedListener(OnListOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<Options> options) {
        // This shuffles the caller's list in place and appends to any rows already present, so
        // calling it twice doubles the list.
        Collections.shuffle(options);
        for (int index = 0; index < options.size(); index++) {
            addView(
                    createOptionView(options.get(index)),
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            // Dividers go only between rows. For example, 3 options give row, divider, row,
            // divider, row, which is 5 children; an empty list adds nothing.
            if (index != options.size() - 1) {
                addView(createDivider());
            }

        }
    }
}
