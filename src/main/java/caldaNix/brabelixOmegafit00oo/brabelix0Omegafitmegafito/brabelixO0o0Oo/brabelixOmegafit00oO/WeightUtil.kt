/*
 * Writes one weight record to Samsung Health from a list of text fields. Each field's text is
 * converted to a long, a float or a string according to its type code and put into a single
 * HealthData. That HealthData is inserted under the weight data type.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.brabelixOmegafit00oO

import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import sdk.ble.common.utils.LogUtils

/**
 * 三星健康体重写入
 */
class WeightUtil(private val store: HealthDataStore) {

    /** Writes the fields as one weight record. */
    fun uploadData(fields: List<UploadField>) {
        val data = HealthData()
        fields.forEach {
            when (it.type) {
                // toLong and toFloat throw on text that is not a number, which ends the upload
                // before the insert.
                1 -> data.putLong(it.name, it.value.toLong())
                4 -> data.putFloat(it.name, it.value.toFloat())
                else -> data.putString(it.name, it.value)
            }
        }
        val request = HealthDataResolver.InsertRequest.Builder().setDataType("com.samsung.health.weight").build()
        request.addHealthData(data)
        // The insert completes asynchronously. The result listener only logs the count, so the
        // caller is not told the outcome.
        HealthDataResolver(store, null).insert(request).setResultListener {
            LogUtils.log("samsung", "上传结果：${it.count}")
        }
    }
}
