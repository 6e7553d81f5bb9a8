package com.torravel.foreign.water.bean

/**
 * A user's daily water goal: amount and unit, and when its state was last reset.
 */
class WaterGoalStateBean {
    var userId: Long = 0
    var resetGoalStatusAt: Long = 0
    var waterWeight: Float = 0f
    var waterUnit: Int = 0
}
