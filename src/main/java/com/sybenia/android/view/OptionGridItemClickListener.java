/*
 * Handles a click on one grid cell. It marks the cell as correct or wrong from the bound Options'
 * corrected flag, then passes the click to the grid's listener.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.Options;

class OptionGridItemClickListener implements View.OnClickListener {
    final OptionGridView gridView;
    final Options options;

    OptionGridItemClickListener(OptionGridView gridView, Options options) {
        this.gridView = gridView;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because OptionGridView attaches this handler only to OptionGridItemView
        // cells; on any other view it throws ClassCastException.
        OptionGridItemView view = (OptionGridItemView) v;
        //  简单的变色
        if (options.corrected) {
            view.markCorrect();
        } else {
            view.markWrong();
        }

        if (gridView.listener != null) {
            gridView.listener.onOptionSelected(v, options);
        }
    }
}
