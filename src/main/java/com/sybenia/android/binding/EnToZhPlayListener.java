/*
 * Routes speak-button clicks to the bound TestE2ZViewMode's replayTitle; setItem gives null for a
 * null item, and the button then keeps no listener.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestE2ZViewMode;

public class EnToZhPlayListener implements android.view.View.OnClickListener  {

    private TestE2ZViewMode item;

    public EnToZhPlayListener setItem(TestE2ZViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
    item.replayTitle(view);
    }
}
