package app.client.core.scaleuser.presenter

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean

import app.client.core.common.storage.user.LocalScaleUserStore
import sdk.ble.common.utils.LogUtils as Logger
import app.client.core.data.repository.ScaleUserRepository

class ManageScaleUserPresenterImpl(mView: ManageScaleUserView):BasePresenter<ManageScaleUserView>(mView) {
    val view = mView

    fun queryScaleUsers(mac:String) {
        ScaleUserRepository.getScaleUsers(mac)
            .subscribe(object : BaseSubscriber<ManageScaleUserBean>(view){
                override fun onNext(t: ManageScaleUserBean) {
                    super.onNext(t)
                    // A null list shows the empty state, but an empty non-null list still goes to
                    // showScaleUsers.
                    if(t.scaleUsers != null){
                        Logger.log("ManageScaleUserPresenterImpl", "获取秤端用户成功")
                        view.showScaleUsers(t.scaleUsers)
                    }else{
                        view.showNoScaleUsers()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.log("ManageScaleUserPresenterImpl", "获取秤端用户失败-----"+e.localizedMessage)
                    // A failed fetch shows the same empty state as having no users, so the view
                    // cannot tell the two apart.
                    view.showNoScaleUsers()
                }
            })
    }

    fun unbindScaleUser(mac : String, userId: String){
        ScaleUserRepository.unbindScaleUser(mac, userId)
            .subscribe(object : BaseSubscriber<JsonObject>(view.ctx){
                override fun onNext(t: JsonObject) {
                    super.onNext(t)
                    Logger.log("ManageScaleUserPresenterImpl", "解绑秤端用户成功")
                    // The local copy is removed only after the server confirms the unbind, and
                    // before the view is told. A failed unbind leaves the local copy as it was.
                    LocalScaleUserStore.Companion.removeScaleUser(mac, userId)
                    view.onUnbindSuccess(userId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.log("ManageScaleUserPresenterImpl", "解绑秤端用户失败-----"+e.localizedMessage)
                    view.onUnbindFailed()
                }
            })
    }
}
