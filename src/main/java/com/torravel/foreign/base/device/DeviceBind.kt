package com.torravel.foreign.base.device

import com.torravel.foreign.base.config.FeatureFlags

/**
 * 除秤外还能绑身高仪或身高体重秤时，先选设备类型再绑定
 */
fun canAddBindDevice(): Boolean = FeatureFlags.isHeightMeterEnabled() || FeatureFlags.isHeightWeightScaleEnabled()
