/*
 * Holds one record of id, weight, timestamp and stature, which Gson maps by the SerializedName
 * keys and which passes between Android components as a Parcelable, with CREATOR rebuilding it
 * through the Parcel constructor.
 */
package com.torravel.foreign.measure.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnKnownData(@SerializedName("id") val id: String,
                       @SerializedName("weight") val weight: Float,
                       @SerializedName("timestamp") val timestamp: String,
                       @SerializedName("stature") val stature: Float) : Parcelable {
    /**
     * Declared outside the constructor, so it is not written to the parcel, comes back false after
     * unparcelling, and is left out of equals, hashCode and copy.
     */
    var isSelect = false

    // Missing strings in the parcel are read as "null"
    constructor(source: Parcel) : this(
            source.readString().toString(),
            source.readFloat(),
            source.readString().toString(),
            source.readFloat()
    )

    override fun describeContents() = 0

    /**
     * Order must match the Parcel constructor's reads (string, float, string, float), or fields
     * come back misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeFloat(weight)
        writeString(timestamp)
        writeFloat(stature)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnKnownData> = object : Parcelable.Creator<UnKnownData> {
            override fun createFromParcel(source: Parcel): UnKnownData = UnKnownData(source)

            override fun newArray(size: Int): Array<UnKnownData?> = arrayOfNulls(size)
        }
    }
}
