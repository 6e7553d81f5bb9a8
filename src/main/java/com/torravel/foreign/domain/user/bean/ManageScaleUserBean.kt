package com.torravel.foreign.domain.user.bean

import com.google.gson.annotations.SerializedName
import com.torravel.foreign.measure.bean.OnScaleUserBean

/**
 * The users on one Wi-Fi (WSP) scale, as the server lists them (data.scale_users).
 */
class ManageScaleUserBean {
    @SerializedName("scale_users")
    val scaleUsers: ArrayList<OnScaleUserBean>? = null
}
