/*
 * Rebuilds BookUpdateInfo objects from a Parcel for the raw Parcelable.Creator interface.
 * createFromParcel and newArray forward to typed helpers, which call the BookUpdateInfo(Parcel)
 * constructor or size a BookUpdateInfo array.
 */
package com.sybenia.android.services;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createItem(parcel);
    }

    public BookUpdateInfo createItem(Parcel parcel) {
        return new BookUpdateInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BookUpdateInfo[] createArray(int size) {
        return new BookUpdateInfo[size];
    }
}
