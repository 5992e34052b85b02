/*
 * Forwards option selections to the presenter's onOptionClick. setPresenter returns null for a
 * null presenter, and onOptionSelected needs a presenter to have been set.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestZ2EViewMode;

public class OptionSelectListener implements com.sybenia.android.view.OnListOptionSelectedListener {
    private TestZ2EViewMode value;

    public OptionSelectListener setPresenter(TestZ2EViewMode value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onOptionSelected(android.view.View view, com.sybenia.android.api.model.Options options) {
        this.value.onOptionClick(view, options);
    }
}
