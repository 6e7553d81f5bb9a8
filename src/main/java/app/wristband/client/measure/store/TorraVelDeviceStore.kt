/*
 * On each subscription, looks up the current wrist device on the subscribing thread. It emits the
 * device once and completes, or completes with no item when none is found.
 */
package app.wristband.client.measure.store

import app.scale.client.core.measure.repository.DeviceRepository
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import io.reactivex.Observable

/**
 * 绑定的手环, 以 Observable 给出; 没有绑定时不发出
 */
class TorraVelDeviceStore {

    fun observeCurrentDevice(): Observable<TorraVelDeviceModel> = Observable.create { emitter ->
        DeviceRepository().getCurrentWrist()?.let { emitter.onNext(it) }
        emitter.onComplete()
    }
}
