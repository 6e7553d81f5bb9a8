package com.dravanex.plus.qnlogutils

import com.qiniu.android.common.Zone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.Observable
import java.io.File
import java.io.IOException

/**
 * Sends a log zip to Qiniu storage.
 */
class QNLogUploader private constructor() {

    companion object {
        val instance by lazy { QNLogUploader() }
    }

    /**
     * Emits the stored file's key ("<nameSpace>/<zip name>"), or an error when the upload fails.
     * After a successful upload the source logs are deleted if QNLoggerUtils asks for it.
     */
    fun upload(logsPath: String, zipFile: String, nameSpace: String, zone: Zone?): Observable<String> {
        return Observable.create { emitter ->
            val file = File(zipFile)
            val key = "$nameSpace/${file.name}"
            val manager = UploadManager(Configuration.Builder().zone(zone).build())
            // No upload token is issued here.
            manager.put(file, key, null, { k, info, _ ->
                if (info.isOK) {
                    if (QNLoggerUtils.mDeleteSourceFiles) {
                        File(logsPath).deleteRecursively()
                    }
                    emitter.onNext(k)
                    emitter.onComplete()
                } else {
                    emitter.onError(IOException("log upload failed: $info"))
                }
            }, null)
        }
    }
}
