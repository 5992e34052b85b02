/*
 * Sends speak-button clicks to the bound TestE2IViewMode's replayTitle; setItem yields null for a
 * null item, which leaves the button without a listener.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestE2IViewMode;

public class EnToImgPlayListener implements android.view.View.OnClickListener  {

    private TestE2IViewMode item;

    public EnToImgPlayListener setItem(TestE2IViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
    item.replayTitle(view);
    }
}
