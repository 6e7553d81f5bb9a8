package app.core.feature.measure.device

import com.torravel.foreign.measure.model.DeviceInfoModel
import io.reactivex.Observable

/**
 * The scale model a measurement was taken on, from its scale name and internal model.
 */
class DeviceInfoRepository {

    /**
     * fromServer asks for the server's model catalogue; this build keeps none, so both answers
     * come from DeviceInfoModel.create.
     */
    fun loadDeviceInfo(scaleName: String?, internalModel: String?, fromServer: Boolean): Observable<DeviceInfoModel> =
            Observable.just(DeviceInfoModel.create(scaleName, internalModel))
}
