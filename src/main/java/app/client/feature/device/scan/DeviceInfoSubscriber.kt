/*
 * Declares a subscriber for device info models that adds nothing beyond BaseSubscriber.
 */
package app.client.feature.device.scan

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.DeviceInfoModel

class DeviceInfoSubscriber internal constructor() : BaseSubscriber<DeviceInfoModel>()
