/*
 * Serializable set of per-metric flags for the web page, one Int field per metric; each starts at
 * 0, so a flag that is never set reads as not measured.
 */
package com.torravel.foreign.h5.bean

import java.io.Serializable

/**
 * 网页上的秤信息: 各项指标秤是否测量 (1 测, 0 不测)
 */
class H5DeviceInfoBean : Serializable {
    var weight: Int = 0
    var bmi: Int = 0
    var bodyfat: Int = 0
    var subfat: Int = 0
    var visfat: Int = 0
    var water: Int = 0
    var bmr: Int = 0
    var bodyage: Int = 0
    var muscle: Int = 0
    var bone: Int = 0
    var sinew: Int = 0
    var protein: Int = 0
    var fat_free_weight: Int = 0
    var body_shape: Int = 0
}
