/*
 * Forwards option picks from the grid to the bound TestE2IViewMode's onOptionClick; setItem
 * returns null for a null item, so no listener gets attached then.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestE2IViewMode;

public class EnToImgOptionListener implements com.sybenia.android.view.OnGridOptionSelectedListener  {

    private TestE2IViewMode item;

    public EnToImgOptionListener setItem(TestE2IViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onOptionSelected(android.view.View view, com.sybenia.android.api.model.Options options) {
    item.onOptionClick(view, options);
    }
}
