/*
 * Handles a click on one Example row by passing the clicked view and that Example to the owning
 * ExampleListView's listener.
 */
package com.sybenia.android.view;

import android.view.View;

import com.sybenia.android.api.model.Example;

class ExampleClickListener implements View.OnClickListener {
    final ExampleListView listView;
    final Example example;

    ExampleClickListener(ExampleListView listView, Example example) {
        this.listView = listView;
        this.example = example;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it may be set after this handler is made; when it
        // is null the click is dropped.
        if (listView.listener != null) {
            listView.listener.onExampleClick(v, example);
        }
    }
}
