package com.dravanex.plus.qnlogutils

/**
 * Where QNLoggerUtils hands its queued log lines, clear requests and zip requests.
 */
interface LogWriter {
    fun setShowLog(showLog: Boolean)

    /**
     * msg is a String or an Array of them.
     */
    fun writeLog(category: String, msg: Any)

    fun clearLog(category: String)

    /**
     * Zips the category's log files into path, then calls complete with whether a zip was made.
     */
    fun prepareLogFile(path: String, category: String, complete: (Boolean) -> Unit)
}
