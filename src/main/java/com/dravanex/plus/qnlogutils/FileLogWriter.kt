/*
 * Appends log lines to one file per category and day, prunes the oldest files after every write,
 * and can wipe a category or zip it for upload. writeLog echoes to logcat only while showLog is
 * true, but it always writes the file. prepareLogFile reports through its callback whether any
 * file was zipped.
 */
package com.dravanex.plus.qnlogutils

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes each category to one file per day under <rootPath>/logger/<category>, keeping at most
 * maxCacheNum files per category (the oldest go first).
 */
class FileLogWriter(private val maxCacheNum: Int, private val rootPath: String) : LogWriter {

    private var showLog = true

    private fun categoryDir(category: String): File {
        // An empty category uses the logger root itself, so its day files sit beside the category
        // folders, and clearLog on it deletes every category folder.
        return if (category.isEmpty()) File("$rootPath/logger") else File("$rootPath/logger/$category")
    }

    override fun setShowLog(showLog: Boolean) {
        this.showLog = showLog
    }

    override fun writeLog(category: String, msg: Any) {
        val text = if (msg is Array<*>) msg.joinToString(" ") else msg.toString()
        if (showLog) {
            Log.d(category, text)
        }
        val dir = categoryDir(category)
        dir.mkdirs()
        // One timestamp both names the day file and stamps the line, so a line written at midnight
        // cannot land in the wrong day's file.
        val now = Date()
        val file = File(dir, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log")
        FileWriter(file, true).use {
            it.write(SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + text + "\n")
        }
        // Day files sort by name, so the first ones are the oldest.
        val files = dir.listFiles { f -> f.isFile }?.sortedBy { it.name } ?: return
        // With maxCacheNum 7 and 9 files, the 2 oldest are deleted. A limit of 0 or less deletes
        // every file, including the one just written.
        files.take(maxOf(0, files.size - maxCacheNum)).forEach { it.delete() }
    }

    override fun clearLog(category: String) {
        categoryDir(category).listFiles()?.forEach { it.deleteRecursively() }
    }

    override fun prepareLogFile(path: String, category: String, complete: (Boolean) -> Unit) {
        val dir = categoryDir(category)
        val zip = File(path)
        // Walks subfolders too, and leaves out the zip itself in case path lies inside the
        // category folder.
        val files = dir.walkTopDown().filter { it.isFile && it != zip }.toList()
        if (files.isEmpty()) {
            complete(false)
            return
        }
        zip.parentFile?.mkdirs()
        // Overwrites any existing file at path. An I/O error propagates, and complete is then
        // never called.
        ZipOutputStream(zip.outputStream()).use { out ->
            for (file in files) {
                out.putNextEntry(ZipEntry(file.relativeTo(dir).path))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        complete(true)
    }
}
