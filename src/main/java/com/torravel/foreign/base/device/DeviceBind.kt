package com.torravel.foreign.base.device

import com.torravel.foreign.base.config.FeatureFlags

/**
 * 支持不止一种设备时，先选设备类型再绑定
 */
fun canAddBindDevice(): Boolean = FeatureFlags.getDeviceTypeList().size > 1
