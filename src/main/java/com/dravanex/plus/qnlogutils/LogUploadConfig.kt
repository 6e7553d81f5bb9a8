package com.dravanex.plus.qnlogutils

/**
 * Upload settings of the log files.
 */
class LogUploadConfig private constructor() {

    companion object {
        val instance by lazy { LogUploadConfig() }

        private const val DEFAULT_NAME_SPACE = "logs"
    }

    /**
     * The folder (key prefix) the zips go to on the storage.
     */
    fun defaultNameSpace(): String = DEFAULT_NAME_SPACE
}
