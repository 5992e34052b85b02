/*
 * Draws a horizontal row for one text answer option. bind shows the option's content, and
 * markCorrect or markWrong colour the text and show the ok or error icon. OptionListView creates
 * and binds one row per option.
 */
package com.sybenia.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybenia.android.R;
import com.sybenia.android.api.model.Options;

import me.nereo.util.DisplayUtils;

public class OptionListItemView extends LinearLayout {
    private TextView contentText;
    private ImageView markIcon;

    public OptionListItemView(Context context) {
        this(context, null);
    }

    public OptionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Padding is 16dp at the top and bottom only; the sides stay at 0.
        setPadding(0, DisplayUtils.dp2px(context, 16), 0, DisplayUtils.dp2px(context, 16));
        LayoutInflater.from(context).inflate(R.layout.partial_home_option_list_item, this);

        contentText = (TextView) findViewById(R.id.option_text);
        markIcon = (ImageView) findViewById(R.id.icon);
    }

    private void clearWrongState() {

    }

    private void clearCorrectState() {

    }

    public void markWrong() {
        clearWrongState();
        contentText.setTextColor(getResources().getColor(R.color.red));
        markIcon.setVisibility(VISIBLE);
        markIcon.setImageResource(R.drawable.icon_option_error);
    }

    /**
     * Only the text is set, so the colour and icon from an earlier mark remain after rebinding.
     */
    public void bind(Options options) {
        contentText.setText(options.content);
    }

    public void markCorrect() {
        clearCorrectState();
        // The green here is a literal colour, while markWrong takes its red from resources.
        contentText.setTextColor(Color.parseColor("#8ECF1C"));
        markIcon.setVisibility(VISIBLE);
        markIcon.setImageResource(R.drawable.icon_option_ok);
    }
}
