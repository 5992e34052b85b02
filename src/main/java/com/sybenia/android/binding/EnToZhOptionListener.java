/*
 * Passes an option picked in the list to the bound TestE2ZViewMode's onOptionClick; for a null
 * item, setItem returns null, so no listener gets attached.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestE2ZViewMode;

public class EnToZhOptionListener implements com.sybenia.android.view.OnListOptionSelectedListener  {

    private TestE2ZViewMode item;

    public EnToZhOptionListener setItem(TestE2ZViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onOptionSelected(android.view.View view, com.sybenia.android.api.model.Options options) {
    item.onOptionClick(view, options);
    }
}
