/*
 * Handles a click on one list row. It colours the row's text and shows an ok or error icon from
 * the Options' corrected flag, then passes the click to OptionListView's listener.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.Options;

class OptionListItemClickListener implements View.OnClickListener {
    final OptionListView listView;
    final Options options;

    OptionListItemClickListener(OptionListView listView, Options options) {
        this.listView = listView;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // This works only on OptionListItemView rows, which is what OptionListView attaches it to;
        // any other view throws ClassCastException.
        OptionListItemView itemView = (OptionListItemView) v;
        if (options.corrected) {
            itemView.markCorrect();
        } else {
            itemView.markWrong();
        }

        if (listView.listener != null) {
            listView.listener.onOptionSelected(v, options);
        }
    }
}
