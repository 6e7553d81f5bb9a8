/*
 * Parsed holder for the bound third-party accounts; accounts stays null until something assigns
 * it.
 */
package com.torravel.foreign.system.model

/**
 * 服务器上当前用户已绑定的第三方账号
 */
class ThirdAccountListModel {
    var accounts: List<ThirdAccountsBean>? = null
}
