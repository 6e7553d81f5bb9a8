package com.torravel.foreign.wrist.bean

import app.main.feature.common.model.OfflineWristData
import com.google.gson.annotations.SerializedName

/**
 * 上传手环数据的回复: 服务器按上传顺序回的记录
 */
class WristUploadBean(@SerializedName("list") val records: ArrayList<OfflineWristData> = ArrayList()) {

    // 各条记录的服务器 id, 与上传顺序一致
    val ids: List<Long>
        get() = records.map { it.id ?: 0L }
}
