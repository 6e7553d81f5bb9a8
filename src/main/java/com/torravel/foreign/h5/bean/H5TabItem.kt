package com.torravel.foreign.h5.bean

import java.io.Serializable

/**
 * 一个网页页面: 地址 (相对于服务器) 和标题
 */
class H5TabItem : Serializable {
    var url: String? = null
    var title: String? = null
}
