/*
 * A Gson-mapped message with a read state and an optional web link. jump opens the link in
 * Html5Activity and returns silently when there is no context or no link.
 */
package com.torravel.foreign.user.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.torravel.foreign.h5.view.activity.Html5Activity

/**
 * 系统消息; 反馈回复也是一条消息 (message_type 为 TYPE_FEEDBACK)
 */
class MessageModel {

    var id: Long = 0

    var title: String? = null

    var content: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    // 0 未读, 1 已读
    @SerializedName("read_status")
    var readStatus: Int = 0

    @SerializedName("message_type")
    var messageType: Int = 0

    // 点击后打开的网页, 没有则不跳转
    var link: String? = null

    fun isFeedback(): Boolean = messageType == TYPE_FEEDBACK

    /**
     * True for any non-empty link, which matches the check that jump makes.
     */
    fun canJump(): Boolean = !link.isNullOrEmpty()

    fun jump(context: Context?) {
        // The property is copied to a local so the null check can smart-cast it.
        val url = link
        if (context == null || url.isNullOrEmpty()) return
        context.startActivity(Html5Activity.newIntent(context, url, false))
    }

    companion object {
        const val TYPE_FEEDBACK = 2
    }
}
