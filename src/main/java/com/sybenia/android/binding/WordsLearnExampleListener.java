/*
 * Forwards a tapped example and its view to the bound WordsLearnViewMode's onExampleClick; setItem
 * returns null for a null item, so the example list then gets no listener.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.WordsLearnViewMode;

public class WordsLearnExampleListener implements com.sybenia.android.view.OnExampleClickListener  {

    private WordsLearnViewMode item;

    public WordsLearnExampleListener setItem(WordsLearnViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onExampleClick(android.view.View view, com.sybenia.android.api.model.Example example) {
    item.onExampleClick(view, example);
    }
}
