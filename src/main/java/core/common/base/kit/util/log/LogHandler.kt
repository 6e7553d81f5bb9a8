package core.common.base.kit.util.log

/**
 * Keeps log lines and sends them to the server when asked.
 */
interface LogHandler {
    fun writeLog(log: String)

    fun uploadLog()
}
