package com.torravel.foreign.system.model

/**
 * 一个第三方账号: 平台名(facebook, google)和绑定状态 1 已绑定, 0 未绑定, -1 不能绑定
 */
class ThirdAccountsBean {
    var party: String = ""
    var bindStatus: Int = 0
}
