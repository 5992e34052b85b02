/*
 * Passes play-area clicks to the bound WordsLearnViewMode's onVoiceClick; setItem gives null for a
 * null item, which leaves the play area without a click listener.
 */
package com.sybenia.android.binding;

import com.sybenia.android.ui.viewmode.WordsLearnViewMode;

public class WordsLearnPlayListener implements android.view.View.OnClickListener  {

    private WordsLearnViewMode item;

    public WordsLearnPlayListener setItem(WordsLearnViewMode item) {
        this.item = item;
        return item == null ? null : this;
    }

    @Override
    public void onClick(android.view.View view) {
    item.onVoiceClick(view);
    }
}
