package com.torravel.foreign.measure.bean

/**
 * A Wi-Fi (WSP) scale user as it is uploaded to the server.
 */
class UploadScaleUserBean {
    var key: Int = 0
    var index: Int = 0
    var user_id: String = ""
    var mac: String = ""
    var method: Int = 0
}
