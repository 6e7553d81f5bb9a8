package com.torravel.foreign.measure.bean

/**
 * A Wi-Fi (WSP) scale's gateway: server and OTA addresses and its secret key, or the error.
 */
class WspNetWorkInfoBean {
    var serverUrl: String? = null
    var otaUrl: String? = null
    var secret_key: String? = null
    var errorMessage: String? = null
}
