/*
 * Fetches one scale's network details and passes the result to its view. loadNetworkInfo sends the
 * device model's scaleName, internalModel and mac to ScaleUserRepository.applyNetworkInfo and
 * subscribes to the result. A non-null bean goes to showNetworkInfo, while a null bean or an error
 * both end in showNetworkError.
 */
package app.scale.core.measure.presenter.device

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import brabelix.app.core.scale.repository.ScaleUserRepository

class NetworkInfoPresenter(view: NetworkInfoView): BasePresenter<NetworkInfoView>(view) {

    fun loadNetworkInfo(data: TorraVelDeviceModel) {
        ScaleUserRepository
                .applyNetworkInfo(data.scaleName,data.internalModel,data.mac)
                .subscribe(object : BaseSubscriber<WspNetWorkInfoBean>(true) {
                    override fun onNext(bean: WspNetWorkInfoBean?) {
                        if (bean != null) {
                            view.showNetworkInfo(bean)
                        }else{
                            view.showNetworkError()
                        }
                    }

                    // The base handler runs first, then the view shows the same error state it
                    // shows for a null result.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        view.showNetworkError()
                    }
                })
    }
}
