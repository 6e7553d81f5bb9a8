package com.torravel.foreign.girth.model

/**
 * A girth goal as it is sent to the server.
 */
@Suppress("PropertyName")
class OnUploadGirthGoalModel {
    var id: Long = 0
    var user_id: Long = 0
    var girth_type: String = ""
    var setup_goal_at: String = ""
    var initial_value: Float = 0f
    var initial_unit: Int = 0
    var goal_value: Float = 0f
    var goal_unit: Int = 0
}
