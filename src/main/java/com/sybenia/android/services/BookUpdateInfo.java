/*
 * Carries four fields across a Parcel. writeToParcel writes them, and the package-private
 * constructor reads them back for CREATOR.
 */
package com.sybenia.android.services;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book with a newer version to download; the list goes to UpdateBookService in an intent.
 */
public class BookUpdateInfo implements Parcelable {
    public long bookId;
    public String bookName;
    public String bookUrl;
    public int bookVersion;

    public BookUpdateInfo() {
    }

    /**
     * Reads in the exact order that writeToParcel writes: long, string, string, int. Changing one
     * side alone misreads every later field.
     */
    BookUpdateInfo(Parcel in) {
        this.bookId = in.readLong();
        this.bookName = in.readString();
        this.bookUrl = in.readString();
        this.bookVersion = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bookId);
        dest.writeString(this.bookName);
        dest.writeString(this.bookUrl);
        dest.writeInt(this.bookVersion);
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<BookUpdateInfo> CREATOR = new DownloadItemCreator();
}
