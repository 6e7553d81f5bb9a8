package com.torravel.foreign.measure.bean

/**
 * One growth record as the server takes it (growth_records); names are the server's fields.
 */
class UploadBabyMeasureDataBean {
    var user_id: Long = 0
    var record_timestamp: String? = null
    /** Seconds. */
    var timestamp: Long = 0
    var weight: Float = 0f
    var height: Float = 0f
    var headline: Float = 0f
    var picture: String? = null
    var mac: String? = null
}
