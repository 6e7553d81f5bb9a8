/*
 * Holds one in-memory list for the whole process; nothing here saves it.
 */
package app.module.main.data.local.feedback

import com.torravel.foreign.system.model.FeedBackModel

/**
 * 最近从服务器取到的反馈记录, 供消息页和反馈网页读取
 */
object FeedbackStore {

    val feedbackList: MutableList<FeedBackModel> = ArrayList()
}
