/*
 * Holds one girth record for display. Each body part has a value field and a unit field, and left
 * and right limbs are kept apart. Every property is a mutable primitive that starts at zero, so an
 * unset part reads value 0 with unit 0.
 */
package com.torravel.foreign.girth.model

/**
 * One girth measurement as the screens show it: each part's value and unit (0 cm, 1 inch).
 */
class OnGirthModel {
    var userId: Long = 0
    var girthId: Long = 0
    /**
     * The stored number is taken as is; no unit conversion or formatting happens in this class.
     */
    var timeStamp: Long = 0
    var neckValue: Float = 0f
    var neckUnit: Int = 0
    var shoulderValue: Float = 0f
    var shoulderUnit: Int = 0
    var chestValue: Float = 0f
    var chestUnit: Int = 0
    var waistValue: Float = 0f
    var waistUnit: Int = 0
    var abdomenValue: Float = 0f
    var abdomenUnit: Int = 0
    var hipValue: Float = 0f
    var hipUnit: Int = 0
    /**
     * Left and right limbs carry separate value and unit pairs, so each side may use its own unit.
     */
    var leftArmValue: Float = 0f
    var leftArmUnit: Int = 0
    var rightArmValue: Float = 0f
    var rightArmUnit: Int = 0
    var leftThighValue: Float = 0f
    var leftThighUnit: Int = 0
    var rightThighValue: Float = 0f
    var rightThighUnit: Int = 0
    var leftCalfValue: Float = 0f
    var leftCalfUnit: Int = 0
    var rightCalfValue: Float = 0f
    var rightCalfUnit: Int = 0
}
