package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestI2EViewMode;

/**
 * Forwards clicks to item.openWordDetail. setItem returns null for a null item, so the listener is never
 * attached without one.
 */
public class ImgToEnTipListener implements android.view.View.OnClickListener  {

    private TestI2EViewMode item;

    public ImgToEnTipListener setItem(TestI2EViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
    item.openWordDetail(view);
    }
}
