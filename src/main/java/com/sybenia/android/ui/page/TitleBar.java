/*
 * Holds the title, action and back views found in a header view, letting a page set its title, its
 * back handler and one action.
 */
package com.sybenia.android.ui.page;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sybenia.android.R;

public class TitleBar {
    private TextView titleView;
    private TextView actionView;
    private ImageButton backButton;

    public TitleBar(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        actionView = (TextView) view.findViewById(R.id.tv_action);
        backButton = (ImageButton) view.findViewById(R.id.ib_back);
    }

    public void setBackListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAction(String action, View.OnClickListener listener) {
        // Each call makes the action visible and replaces its text and listener, as there is only
        // one action view.
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(action);
        actionView.setOnClickListener(listener);
    }
}
