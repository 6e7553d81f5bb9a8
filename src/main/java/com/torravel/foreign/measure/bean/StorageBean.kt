/*
 * Plain holder for one weighing that a scale stored while offline: the scale's mac, the weight,
 * the time, two whole-body resistance values, the heart rate and flags, plus resistances for each
 * body segment. Every field defaults to 0 or null.
 */
package com.torravel.foreign.measure.bean

/**
 * A weighing the scale kept while offline (its stored data), with the resistances it measured.
 */
class StorageBean {
    var mac: String? = null
    var weight: Double = 0.0
    var timestamp: Long = 0L
    var resistance: Int = 0
    var secResistance: Int = 0
    var heartRate: Int = 0
    var pregnant_flag: Int = 0
    var eightFlag: Int = 0
    var resistance20LeftArm: Double = 0.0
    var resistance20LeftLeg: Double = 0.0
    var resistance20RightArm: Double = 0.0
    var resistance20RightLeg: Double = 0.0
    var resistance20Trunk: Double = 0.0
    var resistance100LeftArm: Double = 0.0
    var resistance100LeftLeg: Double = 0.0
    var resistance100RightArm: Double = 0.0
    var resistance100RightLeg: Double = 0.0
    var resistance100Trunk: Double = 0.0
    var category: Int = 0
}
