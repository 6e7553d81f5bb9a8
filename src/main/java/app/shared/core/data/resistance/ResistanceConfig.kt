/*
 * Stores ten manually entered impedance values through SpHelper, one string each under
 * key_resistance_ plus a short code such as lh20 or t100. Every setter goes through set, which
 * also raises a shared set flag. A separate changed flag is raised or cleared only through
 * setResistanceChanged, so saving a value does not touch it.
 */
package app.shared.core.data.resistance

import app.module.feature.common.util.storage.SpHelper

/**
 * 手动设置的八电极阻抗(20kHz 和 100kHz, 左手/左脚/右手/右脚/躯干), 存在 SharedPreferences 里
 */
object ResistanceConfig {

    private const val KEY_PREFIX = "key_resistance_"
    private const val KEY_CHANGED = "key_resistance_changed"

    /**
     * A value never saved reads as the default "0", so each getter returns 0.0 until its setter
     * has run.
     */
    private fun get(name: String): Double = SpHelper.getString(KEY_PREFIX + name, "0").toDouble()

    private fun set(name: String, value: Double) {
        // The value is stored as text, so setLeftHand20(512.5) writes "512.5" under
        // key_resistance_lh20, and get parses it back to 512.5.
        SpHelper.putString(KEY_PREFIX + name, value.toString())
        SpHelper.putBoolean(KEY_PREFIX + "set", true)
    }

    /** 是否保存过阻抗 */
    fun isResistanceSet(): Boolean = SpHelper.getBoolean(KEY_PREFIX + "set", false)

    fun isResistanceChanged(): Boolean = SpHelper.getBoolean(KEY_CHANGED, false)
    fun setResistanceChanged(changed: Boolean) = SpHelper.putBoolean(KEY_CHANGED, changed)

    fun getLeftHand20() = get("lh20")
    fun setLeftHand20(value: Double) = set("lh20", value)
    fun getLeftFoot20() = get("lf20")
    fun setLeftFoot20(value: Double) = set("lf20", value)
    fun getRightHand20() = get("rh20")
    fun setRightHand20(value: Double) = set("rh20", value)
    fun getRightFoot20() = get("rf20")
    fun setRightFoot20(value: Double) = set("rf20", value)
    fun getTrunk20() = get("t20")
    fun setTrunk20(value: Double) = set("t20", value)
    fun getLeftHand100() = get("lh100")
    fun setLeftHand100(value: Double) = set("lh100", value)
    fun getLeftFoot100() = get("lf100")
    fun setLeftFoot100(value: Double) = set("lf100", value)
    fun getRightHand100() = get("rh100")
    fun setRightHand100(value: Double) = set("rh100", value)
    fun getRightFoot100() = get("rf100")
    fun setRightFoot100(value: Double) = set("rf100", value)
    fun getTrunk100() = get("t100")
    fun setTrunk100(value: Double) = set("t100", value)
}
