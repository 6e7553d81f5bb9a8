package app.core.module.model.measure

import android.content.Context
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * 一次测量及测量它的设备, 供结果界面显示
 */
class MeasuredModel(val measuredData: MeasuredDataModel, val deviceInfo: DeviceInfoModel, val context: Context)
