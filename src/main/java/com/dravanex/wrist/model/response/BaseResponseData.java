/*
 * Base of the reply types, holding one int code that is 0 until setCode. writeToParcel writes it
 * as a single int, and each subclass inherits that method.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环回复解出的数据：回复码。手环服务以本地广播在本进程内交出这些对象，不经 Parcel 传递，
 * 所以写入 Parcel 的只有回复码
 */
public class BaseResponseData implements Parcelable {

    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }
}
