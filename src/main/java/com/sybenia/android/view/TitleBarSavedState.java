/*
 * Carries HomeTitleBar's state int across a save and restore: writeToParcel writes the parent's
 * state and then the int, and the Parcel constructor reads them back in that same order.
 */
package com.sybenia.android.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * HomeTitleBar's saved state: 0 expanded, 1 collapsed.
 */
class TitleBarSavedState extends View.BaseSavedState {
    int state;

    /**
     * state keeps its default 0 here, so the caller must set it after building.
     */
    TitleBarSavedState(Parcelable superState) {
        super(superState);
    }

    TitleBarSavedState(Parcel in) {
        super(in);
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(state);
    }

    public static final Parcelable.Creator<TitleBarSavedState> CREATOR = new Parcelable.Creator<TitleBarSavedState>() {
        @Override
        public TitleBarSavedState createFromParcel(Parcel in) {
            return new TitleBarSavedState(in);
        }

        @Override
        public TitleBarSavedState[] newArray(int size) {
            return new TitleBarSavedState[size];
        }
    };
}
