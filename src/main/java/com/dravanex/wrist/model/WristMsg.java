/*
 * Holds a notification's type, title and content for the band and carries them through Parcel;
 * writeToParcel writes type, title, content and the Parcel constructor reads them in that exact
 * order, so a change on one side must be made on the other.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息提醒：消息类型、标题和内容
 */
public class WristMsg implements Parcelable {
    private int type;
    private String title;
    private String content;

    public WristMsg() {
    }

    protected WristMsg(Parcel in) {
        type = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int type goes first so the two strings after it line up; a title or content left
        // null is written and read back as null by Parcel's string calls.
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel in) {
            return new WristMsg(in);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };
}
