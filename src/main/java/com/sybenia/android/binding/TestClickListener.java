/*
 * Forwards clicks to presenter.openWordDetail(view); setPresenter returns null for a null
 * presenter, so the view then gets no listener instead of one holding null.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestZ2EViewMode;

public class TestClickListener implements android.view.View.OnClickListener {
    private TestZ2EViewMode value;

    public TestClickListener setPresenter(TestZ2EViewMode value) {
        this.value = value;
        return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
        this.value.openWordDetail(view);
    }
}
