/*
 * Serializable record of one measurement for the web page: the user's profile (id, name, birthday,
 * gender, height), the time, the whole-body metrics, heart data, and body fat, sinew and
 * resistance for each arm, each leg and the trunk. Every field starts at 0 or null, so a value
 * that is never filled in reads as 0.
 */
package com.torravel.foreign.h5.bean

import java.io.Serializable

/**
 * 网页上的一次测量详情: 测量的用户和各项数据
 */
class H5MeasureDetailBean : Serializable {
    /**
     * Under Gson's default naming each field name is its JSON key, so user_id keeps its underscore
     * while bodyAge stays camel case; renaming a field changes the key.
     */
    var id: String? = null
    var user_id: String? = null
    var avatar: String? = null
    var name: String? = null
    var birthday: Long = 0
    var gender: Int = 0
    var height: Float = 0f
    var stature: Float = 0f
    var timestamp: Long = 0
    var weight: Float = 0f
    var bmi: Float = 0f
    var bmr: Float = 0f
    var bodyAge: Float = 0f
    var bodyShape: Int = 0
    var bodyfat: Float = 0f
    var subfat: Float = 0f
    var visfat: Float = 0f
    var water: Float = 0f
    var bone: Float = 0f
    var lbm: Float = 0f
    var muscle: Float = 0f
    var muscleMass: Float = 0f
    var protein: Float = 0f
    var score: Float = 0f
    var parameter: Int = 0
    var heart_rate: Int = 0
    var cardiac_index: Float = 0f
    var bodyfatLeftArm: Float = 0f
    var bodyfatLeftLeg: Float = 0f
    var bodyfatRightArm: Float = 0f
    var bodyfatRightLeg: Float = 0f
    var bodyfatTrunk: Float = 0f
    var sinewLeftArm: Float = 0f
    var sinewLeftLeg: Float = 0f
    var sinewRightArm: Float = 0f
    var sinewRightLeg: Float = 0f
    var sinewTrunk: Float = 0f
    var resistance20LeftArm: Int = 0
    var resistance20LeftLeg: Int = 0
    var resistance20RightArm: Int = 0
    var resistance20RightLeg: Int = 0
    var resistance20Trunk: Int = 0
    var resistance100LeftArm: Int = 0
    var resistance100LeftLeg: Int = 0
    var resistance100RightArm: Int = 0
    var resistance100RightLeg: Int = 0
    var resistance100Trunk: Int = 0
}
