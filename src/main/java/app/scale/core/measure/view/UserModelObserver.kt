/*
 * Subscribes to a UserModel stream, saving each emitted user as the current user and logging
 * success or failure under the MeasureViewUtils tag.
 */
package app.scale.core.measure.view

import sdk.ble.common.utils.LogUtils
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.CurUser as CurrentUserStore
import com.torravel.foreign.user.model.UserModel

/**
 * 更新用户目标完成状态
 */
class UserModelObserver : BaseSubscriber<UserModel>() {

    override fun onNext(t: UserModel) {
        super.onNext(t)
        CurrentUserStore.updateCurrentUser(t)
        LogUtils.log("MeasureViewUtils", "发起目标完成接口");

    }

    /**
     * This path only logs, leaving the current user store untouched.
     */
    override fun onError(e: Throwable?) {
        super.onError(e)
        LogUtils.log("MeasureViewUtils", "发起目标完成接口---------错误")

    }
}
