package core.ble.device.log

/**
 * Receives the BLE layer's log lines.
 */
interface LogCallback {
    fun onLog(str: String?)

    /** Lowest level passed on. */
    fun getLogLevel(): Int
}
