/*
 * Relays an option picked in the list to the bound TestI2EViewMode's onOptionClick; setItem
 * returns null for a null item, so no listener is attached then.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestI2EViewMode;

public class ImgToEnOptionListener implements com.sybenia.android.view.OnListOptionSelectedListener  {

    private TestI2EViewMode item;

    public ImgToEnOptionListener setItem(TestI2EViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onOptionSelected(android.view.View view, com.sybenia.android.api.model.Options options) {
    item.onOptionClick(view, options);
    }
}
