package com.torravel.foreign.measure.bean

import com.google.gson.annotations.SerializedName

/**
 * A user registered on a Wi-Fi (WSP) scale, as the server lists it.
 */
class OnScaleUserBean {
    @SerializedName("scale_user_id")
    var scaleUserId: String = ""
    @SerializedName("user_id")
    var userId: String = ""
    var mac: String = ""
    /** The user's slot on the scale. */
    var index: Int = 0
    /** The slot's key the scale checks. */
    var key: Int = 0
    var method: Int = 0

    override fun toString() = "OnScaleUserBean(scaleUserId=$scaleUserId, userId=$userId, mac=$mac, index=$index)"
}
