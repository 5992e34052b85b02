/*
 * Holds one answer choice of a test question: an id, a correct flag, the text and optional image
 * and voice references. It is Parcelable so it can be passed between screens.
 */
package com.sybenia.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选项
 */
public class Options implements Parcelable {
    /**
     * 选项Id
     */
    public String id;
    /**
     * 是否正确
     */
    public boolean corrected;
    /**
     * 中文翻译
     */
    public String content;
    /**
     * 示例图片
     */
    public String image;
    /**
     * 示例语音
     */
    public String voice;

    public Options() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The flag is written as a single byte, 1 for true and 0 for false. The constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.corrected ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.voice);
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, the flag byte, content, image,
     * voice. Changing the order in only one of the two methods breaks every value read after that
     * point.
     */
    protected Options(Parcel in) {
        this.id = in.readString();
        this.corrected = in.readByte() != 0;
        this.content = in.readString();
        this.image = in.readString();
        this.voice = in.readString();
    }

    public static final Parcelable.Creator<Options> CREATOR = new Parcelable.Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel source) {
            return new Options(source);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
