/*
 * Implementers supply a Context and learn which way an upload ended.
 */
package app.core.main.baby.view.measure

import android.content.Context

/**
 * 宝宝身高测量结果界面: 上传成长记录的结果
 */
interface BabyHeightMeasureResultView {
    val context: Context

    fun onUploadSuccess()

    fun onUploadFailed()
}
