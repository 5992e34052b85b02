/*
 * Holds one usage example of a word: a Chinese sentence, its English translation, optional voice
 * and image references and the id of the owning word. It is Parcelable so lists of examples can
 * travel inside Words through Intents. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and Words uses CREATOR to rebuild its wordUses list.
 */
package com.sybenia.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 示例
 */
public class Example implements Parcelable {
    /**
     * 实例Id
     */
    public long wordUseId;
    /**
     * 实例时间
     */
    public long addTime;
    /**
     * 实例内容
     */
    public String chineseSentence;
    /**
     * 实例翻译
     */
    public String englishSentence;
    /**
     * 示例语音
     */
    public String sentenceVoice;
    /**
     * 示例图片
     */
    public String sentenceImage;
    /**
     * 单词 Id
     */
    public long wordId;

    public Example() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.wordUseId);
        dest.writeLong(this.addTime);
        dest.writeString(this.chineseSentence);
        dest.writeString(this.englishSentence);
        dest.writeString(this.sentenceVoice);
        dest.writeString(this.sentenceImage);
        dest.writeLong(this.wordId);
    }

    /**
     * Reads three longs and four strings in exactly the order writeToParcel writes them. A field
     * added to the class must go at the same position in both methods, or every later value is
     * read from the wrong place. A null string written by writeString comes back as null here.
     */
    protected Example(Parcel in) {
        this.wordUseId = in.readLong();
        this.addTime = in.readLong();
        this.chineseSentence = in.readString();
        this.englishSentence = in.readString();
        this.sentenceVoice = in.readString();
        this.sentenceImage = in.readString();
        this.wordId = in.readLong();
    }

    public static final Parcelable.Creator<Example> CREATOR = new Parcelable.Creator<Example>() {
        @Override
        public Example createFromParcel(Parcel source) {
            return new Example(source);
        }

        @Override
        public Example[] newArray(int size) {
            return new Example[size];
        }
    };
}
