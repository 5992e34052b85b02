package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestI2EViewModeSecond;

public class TestClickListener implements android.view.View.OnClickListener {
    private TestI2EViewModeSecond value;

    public TestClickListener setPresenter(TestI2EViewModeSecond value) {
        this.value = value;
        // Returns null for a null presenter, so the view is left without a listener.
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
        this.value.openWordDetail(view);
    }
}
