/*
 * Alarm settings that travel between screens as a Parcelable and are stored as Gson JSON. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them: id,
 * hour, minute, key, enabled, title, repeatDays.
 */
package com.torravel.foreign.wrist.bean

import android.os.Parcel
import android.os.Parcelable
import app.module.feature.common.util.storage.SpHelper
import com.google.gson.Gson
import java.util.UUID

/**
 * 手环的一个闹钟; repeatDays 的第 1..7 位是一周七天(默认 0b11111110 为每天), key 为空表示已关闭未同步
 * 每个闹钟以 JSON 存在偏好 "wrist_band_alarm_<id>" 里
 */
class AlarmClockBean() : Parcelable {

    var id: Int = 0
    var hour: Int = 0
    var minute: Int = 0
    var key: String = ""
    var enabled: Boolean = false
    var title: String = ""
    var repeatDays: Int = 0

    constructor(source: Parcel) : this() {
        id = source.readInt()
        hour = source.readInt()
        minute = source.readInt()
        key = source.readString() ?: ""
        // enabled travels as an int, 1 for true and 0 for false.
        enabled = source.readInt() == 1
        title = source.readString() ?: ""
        repeatDays = source.readInt()
    }

    /**
     * Returns a fresh random UUID string on each call and does not store it in key.
     */
    fun generateKey(): String = UUID.randomUUID().toString()

    fun saveData(id: Int, data: AlarmClockBean) {
        // Stores the data argument rather than this object, under the id argument, which need not
        // match data.id.
        SpHelper.getInstance().getEditor().putString("wrist_band_alarm_$id", Gson().toJson(data)).commit()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeString(key)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(title)
        dest.writeInt(repeatDays)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmClockBean> = object : Parcelable.Creator<AlarmClockBean> {
            override fun createFromParcel(source: Parcel): AlarmClockBean = AlarmClockBean(source)

            override fun newArray(size: Int): Array<AlarmClockBean?> = arrayOfNulls(size)
        }
    }
}
