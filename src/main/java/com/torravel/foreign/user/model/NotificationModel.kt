/*
 * A Gson-mapped notification that carries only an id, a title, a creation time and a read flag.
 */
package com.torravel.foreign.user.model

import com.google.gson.annotations.SerializedName

/**
 * 应用通知
 */
class NotificationModel {

    var id: Long = 0

    var title: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    // 0 未读, 1 已读
    @SerializedName("read_status")
    var readStatus: Int = 0
}
