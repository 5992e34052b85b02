package com.sybenia.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 测试题, read by Gson from book.json (Words.tests and Words.useTests). Equality stays identity: a
 * word's tests share its wordId.
 */
public class Test implements Parcelable {
    /**
     * 单词 Id
     */
    public long wordId;
    /**
     * 1 choice, 3 review, 4 listen, any other spelling
     */
    public int testMode;
    /**
     * Text for mode 1, an audio path for modes 2 and 3, an image path for mode 4
     */
    public String testTitle;
    public String english;
    public ArrayList<Options> answer;

    public Test() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.wordId);
        dest.writeInt(this.testMode);
        dest.writeString(this.testTitle);
        dest.writeString(this.english);
        dest.writeTypedList(this.answer);
    }

    protected Test(Parcel in) {
        this.wordId = in.readLong();
        this.testMode = in.readInt();
        this.testTitle = in.readString();
        this.english = in.readString();
        this.answer = in.createTypedArrayList(Options.CREATOR);
    }

    public static final Parcelable.Creator<Test> CREATOR = new Parcelable.Creator<Test>() {
        @Override
        public Test createFromParcel(Parcel source) {
            return new Test(source);
        }

        @Override
        public Test[] newArray(int size) {
            return new Test[size];
        }
    };
}
