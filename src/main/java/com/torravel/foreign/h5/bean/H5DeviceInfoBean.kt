package com.torravel.foreign.h5.bean

/**
 * 给网页的秤信息 (H5 的 getScaleInfo): 每个指标 1 表示这台秤能测, 0 不能
 */
class H5DeviceInfoBean {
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
