/*
 * Keeps a single app-wide logger that prints to Logcat, writes queued entries to files on a
 * background thread, and uploads the log folder. initLogger must run first: it sets the root path,
 * builds the FileLogWriter and starts the thread that drains the shared queue. Until then, calls
 * that go through the writer do nothing, but enqueued entries still pile up in the queue.
 */
package com.dravanex.plus.qnlogutils

import android.os.Build
import android.util.Log
import com.qiniu.android.common.Zone
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import io.reactivex.Observable

object QNLoggerUtils {

    /**
     * Stays null until initLogger, so every use goes through a safe call.
     */
    private var logger: LogWriter? = null

    private var rootPath  = ""
    /**
     * 日志是否需要在控制台打印
     */
    var isShowLog = true
    /**
     * 拼接日志文件名
     */
    private var USER_LOGO = ""
    private var APP_NAME = ""

    /**
     * Read once, when the object is first loaded, and used in default zip names.
     */
    private var PHONE_MODEL = Build.BRAND + "_" + Build.MODEL
    /**
     * 是否删除源文件
     */
    var mDeleteSourceFiles = false
        private set

    /**
     * Volatile, so the worker loop sees the false written by stopLogThread.
     */
    @Volatile
    private var needThreadRun = true

    fun stopLogThread(){
        needThreadRun = false
    }

    const val TAG = "QNLoggerUtils"

    /**
     * Only one level is flattened: ("a", arrayOf(1, 2)) gives "a 1 2 ", which keeps a trailing
     * space.
     */
    fun formatMessages(messages: Array<out Any>): String {
        val stringBuilder = StringBuilder()
        // Nested arrays are expanded element by element
        for (msg in messages) {
            if (msg is Array<*>) {
                for (subMsg in msg) {
                    stringBuilder.append(subMsg.toString()).append(' ')
                }
            } else {
                stringBuilder.append(msg.toString()).append(' ')
            }
        }
        return stringBuilder.toString()
    }

    fun setAppInfo(userLogo: String,appName: String){
        USER_LOGO = userLogo
        APP_NAME = appName
    }


    fun upload(category: String = "", fileName: String = "", nameSpace: String = LogUploadConfig.instance.defaultNameSpace(),
               zone: Zone? = null,): Observable<String> {
        // With rootPath "/data", category "net" gives "/data/logger/net" and a zip in
        // "/data/logger". With no category the zip lands in "/data".
        val logsPath =  if (category.isNotEmpty()) {
            "$rootPath/logger/$category"
        } else {
            "$rootPath/logger"
        }
        val date = SimpleDateFormat("yyyy-MM-dd-HH_mm_ss", Locale.CHINA).format(Date())
        // Default name joins user logo, app name, phone model and a timestamp to the second, e.g.
        // "u-app-brand_model-2000-01-01-00_00_00.zip".
        val  name = if (fileName == "") USER_LOGO+"-"+APP_NAME+"-"+PHONE_MODEL+"-"+date+".zip" else fileName
        val zipFile =  File(logsPath).parent+ "/"+name
        // Passes the zip path to the writer with an empty callback, then returns the uploader's
        // Observable for the folder and zip path.
        uploadLogFile(zipFile, category  ){

        }
        return  QNLogUploader.instance.upload(logsPath, zipFile, nameSpace, zone)
    }

    fun clearLog(category: String = ""){
        try {
            logger?.clearLog(category)
        }catch (e:Exception){
            // A failure is logged as a queued entry under the "cleanLog" category.
            queue.add(Pair("cleanLog", "清除日志失败： $e"))
        }
    }

    fun logError(tag: String, vararg msg: Any) {
        if (isShowLog) {
            Log.e(tag, formatMessages(msg))
        }
    }

    fun logDebug(tag: String, vararg msg: Any) {
        if (isShowLog) {
            Log.d(tag, formatMessages(msg))
        }
    }

    fun  initLogger(maxCacheNum: Int, rootPath: String,deleteSourceFiles: Boolean = false) {
        // Sets the flag before starting the thread, so a stopped loop can run again.
        needThreadRun = true
        this.rootPath = rootPath
        logger = FileLogWriter(maxCacheNum, rootPath)
        logger?.setShowLog(isShowLog)
        mDeleteSourceFiles = deleteSourceFiles
        startLogThread()
    }

    /**
     * 交给日志记录器处理日志文件
     * @param path 文件路径
     * @param category 文件夹
     * @param complete 完成回调
     */
     fun uploadLogFile(path: String, category: String = "", complete: (Boolean) -> Unit) {
        logger?.prepareLogFile(
            path,
            category,
            complete
        )
    }

    fun enqueueLog( category: String = "Default", vararg msg: String) {
        // The whole vararg array becomes the pair's second value.
        queue.add(Pair(category, msg))
    }

    private val queue by lazy { ConcurrentLinkedQueue<Pair<String, Any>>() }

    private fun startLogThread() {
        Thread {
            if (isShowLog) {
                Log.e(TAG, "日志线程开启")
            }
            try {
                while (needThreadRun){
                    if (queue.isNotEmpty()) {
                        // Takes at most one entry per pass.
                        val log = queue.poll()
                        if (log != null) {
                            // Locks the object, so writes never overlap with other code that takes
                            // the same lock.
                            synchronized(QNLoggerUtils) {
                                logger?.writeLog(log.first, log.second)
                            }
                        }
                    } else {
                        // 队列空时稍等, 不空转占满 CPU
                        Thread.sleep(100)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the loop, so the thread writes this entry directly and then
                // exits.
                logger?.writeLog(
                    TAG,
                    "线程记录日志异常：$e"
                )
            }
            if (isShowLog) {
                Log.e(TAG, "日志线程结束")
            }
        }.start()
    }


}
