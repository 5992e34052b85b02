/*
 * Rx mapper that fills display defaults into each Trade in place and returns the same object. A
 * background that is empty or lacks a leading "#" becomes "#333333", and an empty image takes the
 * old background when that value started with "http".
 */
package com.sybenia.android.ui;

import android.text.TextUtils;

import com.sybenia.android.api.model.Trade;

import rx.functions.Func1;

class TradeBackgroundMapper implements Func1 {

    final TradeGridActivity activity;

    TradeBackgroundMapper(TradeGridActivity activity) {
        this.activity = activity;
    }

    public Trade normalize(Trade t) {
        String bgColor = t.background;
        if (TextUtils.isEmpty(bgColor) || !bgColor.startsWith("#")) {
            t.background = "#333333";
        }
        String image = t.image;
        // bgColor still holds the old value here. For example, background "http..." with no image
        // ends with background "#333333" and image "http...", while a null background only gets
        // the default colour.
        if (TextUtils.isEmpty(image) && bgColor != null && bgColor.startsWith("http")) {
            t.image = bgColor;
        }
        return t;
    }

    @Override
    public Object call(Object o) {
        return normalize((Trade) o);
    }
}
