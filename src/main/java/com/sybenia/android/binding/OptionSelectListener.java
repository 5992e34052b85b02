package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestI2EViewModeSecond;

public class OptionSelectListener implements com.sybenia.android.view.OnListOptionSelectedListener {
    private TestI2EViewModeSecond value;

    public OptionSelectListener setPresenter(TestI2EViewModeSecond value) {
        this.value = value;
        // A null presenter yields null, so no listener is installed. Otherwise this same instance
        // is returned and reused.
        return value == null ? null : this;
    }

    @Override
    public void onOptionSelected(android.view.View view, com.sybenia.android.api.model.Options options) {
        this.value.onOptionClick(view, options);
    }
}
