/*
 * Holds one girth record in the upload shape. The property names are snake_case, and the lint
 * warning about that naming is suppressed by the annotation above. Each property is a mutable
 * primitive that defaults to zero, so any part not filled in is sent as value 0 with unit 0.
 */
package com.torravel.foreign.girth.model

/**
 * One girth measurement as it is sent to the server (units 0 cm, 1 inch).
 */
@Suppress("PropertyName")
class OnUploadGirthModel {
    var user_id: Long = 0
    var girth_id: Long = 0
    var time_stamp: Long = 0
    var neck_value: Float = 0f
    var neck_unit: Int = 0
    var shoulder_value: Float = 0f
    var shoulder_unit: Int = 0
    var chest_value: Float = 0f
    var chest_unit: Int = 0
    var waist_value: Float = 0f
    var waist_unit: Int = 0
    var abdomen_value: Float = 0f
    var abdomen_unit: Int = 0
    var hip_value: Float = 0f
    var hip_unit: Int = 0
    /**
     * arm_value, thigh_value and calf_value carry no side prefix, while their counterparts are
     * named right_arm_value, right_thigh_value and right_calf_value.
     */
    var arm_value: Float = 0f
    var arm_unit: Int = 0
    var right_arm_value: Float = 0f
    var right_arm_unit: Int = 0
    var thigh_value: Float = 0f
    var thigh_unit: Int = 0
    var right_thigh_value: Float = 0f
    var right_thigh_unit: Int = 0
    var calf_value: Float = 0f
    var calf_unit: Int = 0
    var right_calf_value: Float = 0f
    var right_calf_unit: Int = 0
}
