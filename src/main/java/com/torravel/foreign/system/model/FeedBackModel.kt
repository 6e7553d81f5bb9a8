package com.torravel.foreign.system.model

/**
 * 一条意见反馈: 文字, 图片 (fileHost 下的 filePaths) 和联系邮箱
 */
class FeedBackModel {

    var id: Long = 0

    // 服务器上的反馈 id
    var feedbackId: Long = 0

    var createdTimestamp: String = ""

    var content: String = ""

    var fileHost: String = ""

    var filePaths: Array<String?> = arrayOf()

    var email: String? = null

    /** 反馈的图片: fileHost 下的各个 filePaths */
    val imgArray: List<Image>
        get() = filePaths.filterNotNull().map { Image(fileHost + it) }

    class Image(val imageUrl: String)
}
