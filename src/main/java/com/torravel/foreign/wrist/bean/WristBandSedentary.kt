/*
 * Holds a wrist band's sedentary reminder settings and turns them into four forms: "HH : MM"
 * display text for the start and end times, a semicolon-joined string saved to shared preferences,
 * a single packed byte, and a Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.torravel.foreign.wrist.bean

import android.os.Parcel
import android.os.Parcelable
import app.module.feature.common.util.storage.SpHelper

/**
 * 步环的久坐提醒设置
 */
data class WristBandSedentary(var status: Boolean,
                              var timeSpace: Int,
                              var startHour: Int,
                              var startMinute: Int,
                              var endHour: Int,
                              var endMinute: Int,
                              var repeatTime: String) : Parcelable {

    //  拼接设置用来显示的时间string
    val startTimeText: String
        get() {
            // Hours below 10 get a leading zero, so startHour 8 and startMinute 30 give "08 : 30".
            var result = startHour.toString()
            if (startHour < 10) {
                result = "0" + startHour.toString()
            }
            result += " : "

            if (startMinute < 10) {
                result += ("0" + startMinute.toString())
            } else {
                result += startMinute.toString()
            }
            return result
        }

    val endTimeText: String
        get() {
            // Uses the same padding as startTimeText, so endHour 18 and endMinute 0 give "18 :
            // 00".
            var result = endHour.toString()
            if (endHour < 10) {
                result = "0" + endHour.toString()
            }
            result += " : "

            if (endMinute < 10) {
                result += ("0" + endMinute.toString())
            } else {
                result += endMinute.toString()
            }
            return result
        }

    constructor(source: Parcel) : this(1 == source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString().toString())

    //  序列化成字符串，入sp
    fun serialize(): String {
        // repeatTime keeps its commas, so the defaults give "false;40;8;30;18;0;0,1,1,1,1,1,0".
        return status.toString() + ";" + timeSpace + ";" + startHour + ";" + startMinute + ";" + endHour + ";" + endMinute + ";" + repeatTime
    }

    fun saveToPreferences(){
        val pref = SpHelper.getInstance().getEditor()
        // The full settings string and the status flag are stored under separate keys, and commit
        // writes both together.
        pref.putString("key_wrist_band_set_sedentary", serialize())
        pref.putBoolean("key_wrist_set_sedentary_status", status)
        pref.commit()
    }

    //  Packs the seven repeat days into bits 7..1 (day 0 on top, then days 6 down to 1); bit 0 is the status
    fun toPackedByte(): Byte {
        // A list with fewer than seven entries leaves the missing days 0, and more than seven
        // throws at times[i].
        val parts = repeatTime.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val times = IntArray(7)
        for (i in parts.indices) {
            times[i] = Integer.valueOf(parts[i])
        }
        var result = 0
        // With the default days "0,1,1,1,1,1,0", the first step gives 0 and the loop then gives 0,
        // 2, 6, 14, 30, 62, so the byte is 62 when status is off.
        result = (result or times[0]) shl 1
        (6 downTo 1).forEach {
            result = (result or times[it]) shl 1
        }
        if (status) {
            result = result or 1
        }
        return result.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Status goes into the Parcel as 1 or 0, and the Parcel constructor maps it back with 1 ==
        // readInt().
        dest?.writeInt(if (status) 1 else 0)
        dest?.writeInt(timeSpace)
        dest?.writeInt(startHour)
        dest?.writeInt(startMinute)
        dest?.writeInt(endHour)
        dest?.writeInt(endMinute)
        dest?.writeString(repeatTime)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WristBandSedentary> = object : Parcelable.Creator<WristBandSedentary> {
            override fun createFromParcel(source: Parcel): WristBandSedentary {
                return WristBandSedentary(source)
            }

            override fun newArray(size: Int): Array<WristBandSedentary?> {
                return arrayOfNulls(size)
            }
        }

        //  是默认的久坐提醒设置
        fun defaultValue(): WristBandSedentary {
            return WristBandSedentary(false, 40, 8, 30, 18, 0, "0,1,1,1,1,1,0")
        }
    }
}
