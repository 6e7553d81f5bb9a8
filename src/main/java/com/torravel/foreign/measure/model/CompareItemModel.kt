/*
 * Holds one row of a body-status comparison: a title, two status strings, a difference value with
 * its sign and unit, two shape colors and a type code. Android passes it between components as a
 * Parcelable: writeToParcel writes the six strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.torravel.foreign.measure.model

import android.os.Parcel
import android.os.Parcelable

data class CompareItemModel constructor(
        var itemName: String?,// 对比数据标题
        var itemStatus: String,// 身体状态
        var vsItemStatus: String,// 状态比较
        var itemValueSymbol: String? = "",// 数值比较符号
        var itemValue: String? = "",// 差值
        var itemValueUnit: String? = "",// 差值单位
        var vsItemShapeColor: Int = 0,
        var itemShapeColor: Int = 0,
        var type: Int = -1

) : Parcelable {

    // Only the string fields are parceled; the colors and type fall back to their defaults
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString()
    )

    companion object {
        // JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // for it when rebuilding instances.
        @JvmField
        val CREATOR: Parcelable.Creator<CompareItemModel> = object : Parcelable.Creator<CompareItemModel> {
            override fun createFromParcel(source: Parcel): CompareItemModel = CompareItemModel(source)

            override fun newArray(size: Int): Array<CompareItemModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero because no file descriptors are carried.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the Parcel constructor's read order, because any change shifts
     * every later field on the receiving side. A null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(itemName)
        dest?.writeString(itemStatus)
        dest?.writeString(vsItemStatus)
        dest?.writeString(itemValueSymbol)
        dest?.writeString(itemValue)
        dest?.writeString(itemValueUnit)
    }
}
