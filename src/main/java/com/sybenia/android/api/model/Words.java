/*
 * Represents one vocabulary word: its text, phonetic notation, media references, test level, usage
 * examples and two lists of Test items. It is Parcelable so ActivityLauncher can put whole word
 * lists into Intents. The three nested lists are written as typed lists and rebuilt with the
 * Example and Test creators. toString renders the whole object as JSON through Gson.
 */
package com.sybenia.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词
 */
public class Words implements Parcelable {
    /**
     * 单词Id
     */
    public long wordId;
    /**
     * 中文内容
     */
    public String chinese;
    /**
     * 添加时间
     */
    public long addTime;
    /**
     * 英文内容
     */
    public String english;
    /**
     * 单词解析
     */
    public String wordExplain;
    /**
     * 单词图片
     */
    public String image;
    /**
     * 音标
     */
    public String phonogram;
    /**
     * 单元 Id
     */
    public long unitId;
    /**
     * 语音
     */
    public String voice;
    /**
     * 测试状态
     */
    public int testLevel;
    /**
     * 单词使用示例列表
     */
    public List<Example> wordUses;

    public ArrayList<Test> tests;
    public ArrayList<Test> useTests;

    public Words() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Serializes every non-transient field, including the nested example and test lists, so
        // the output grows with those lists.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.wordId);
        dest.writeString(this.chinese);
        dest.writeLong(this.addTime);
        dest.writeString(this.english);
        dest.writeString(this.wordExplain);
        dest.writeString(this.image);
        dest.writeString(this.phonogram);
        dest.writeLong(this.unitId);
        dest.writeString(this.voice);
        dest.writeInt(this.testLevel);
        // writeTypedList writes a marker for a null list, and createTypedArrayList then returns
        // null. A missing list therefore stays null instead of becoming empty.
        dest.writeTypedList(this.wordUses);
        dest.writeTypedList(this.tests);
        dest.writeTypedList(this.useTests);
    }

    protected Words(Parcel in) {
        this.wordId = in.readLong();
        this.chinese = in.readString();
        this.addTime = in.readLong();
        this.english = in.readString();
        this.wordExplain = in.readString();
        this.image = in.readString();
        this.phonogram = in.readString();
        this.unitId = in.readLong();
        this.voice = in.readString();
        this.testLevel = in.readInt();
        // The three lists must be read after testLevel, in the written order: wordUses, tests,
        // useTests. ActivityLauncher clears tests and useTests before passing words to the
        // exercise screen, so both can arrive here as null.
        this.wordUses = in.createTypedArrayList(Example.CREATOR);
        this.tests = in.createTypedArrayList(Test.CREATOR);
        this.useTests = in.createTypedArrayList(Test.CREATOR);
    }

    public static final Parcelable.Creator<Words> CREATOR = new Parcelable.Creator<Words>() {
        @Override
        public Words createFromParcel(Parcel source) {
            return new Words(source);
        }

        @Override
        public Words[] newArray(int size) {
            return new Words[size];
        }
    };
}
