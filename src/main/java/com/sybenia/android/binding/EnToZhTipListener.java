/*
 * Click listener that forwards each click to the held TestE2ZViewMode's showTip; setItem answers
 * null for a null item, else itself.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.TestE2ZViewMode;

public class EnToZhTipListener implements android.view.View.OnClickListener  {

    private TestE2ZViewMode item;

    public EnToZhTipListener setItem(TestE2ZViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
    item.showTip(view);
    }
}
