package com.torravel.foreign.domain.user.bean

import com.google.gson.annotations.SerializedName

/**
 * A user's goal weight (kg) as sent to the server.
 */
class UserGoalBean {
    @SerializedName("user_id")
    var userId: Long = 0L
    @SerializedName("goal_weight")
    var goalWeight: Float = 0f
}
