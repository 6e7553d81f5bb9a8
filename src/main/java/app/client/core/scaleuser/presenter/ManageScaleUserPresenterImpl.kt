/*
 * Loads the users stored on a scale, identified by its MAC address, and unbinds one of them,
 * reporting each outcome to the view. Each method subscribes to a repository stream and calls back
 * into the view. A successful unbind also deletes the matching local database row before the view
 * is told.
 */
package app.client.core.scaleuser.presenter

import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean

import app.core.module.data.db.dao.ScaleUserDao
import sdk.ble.common.utils.LogUtils as Logger
import brabelix.app.core.scale.repository.ScaleUserRepository

class ManageScaleUserPresenterImpl(mView: ManageScaleUserView):BasePresenter<ManageScaleUserView>(mView) {

    fun queryScaleUsers(mac:String) {
        ScaleUserRepository.getManageScaleUsers(mac)
            .subscribe(object : BaseSubscriber<ManageScaleUserBean>(view.ctx){
                override fun onNext(t: ManageScaleUserBean) {
                    super.onNext(t)
                    // A null list goes to the empty state, but a non-null empty list is still
                    // passed to showScaleUsers.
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
                    // A failure also ends in the empty state, so the view sees the same result as
                    // a scale with no users.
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
                    // The local row is removed only after the server reports success, so a failed
                    // unbind leaves the database as it was. The removal happens before the view
                    // callback, so the view sees the row already gone.
                    ScaleUserDao.INSTANCE.remove(mac, userId)
                    view.onUnbindSuccess(userId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger.log("ManageScaleUserPresenterImpl", "解绑秤端用户失败-----"+e.localizedMessage)
                    // The view gets no error details here; the message is only logged.
                    view.onUnbindFailed()
                }
            })
    }
}
