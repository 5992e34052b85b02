package com.sybenia.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户. Filled by Gson from the server and from the cached JSON; its class name is the key_value
 * key of the cached user.
 */
public class User implements Parcelable {
    public String userName;
    /**
     * In the cache, the md5 the login callbacks store.
     */
    public String password;
    public String realName;
    public String icon;
    public int wordStudyQty;

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.password);
        dest.writeString(this.realName);
        dest.writeString(this.icon);
        dest.writeInt(this.wordStudyQty);
    }

    protected User(Parcel in) {
        this.userName = in.readString();
        this.password = in.readString();
        this.realName = in.readString();
        this.icon = in.readString();
        this.wordStudyQty = in.readInt();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
