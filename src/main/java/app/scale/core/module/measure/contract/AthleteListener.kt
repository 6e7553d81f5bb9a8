package app.scale.core.module.measure.contract

import com.torravel.foreign.base.ui.view.BaseView
import com.torravel.foreign.user.model.UserModel

/**
 * Description: 用户信息变化通知接口
 */

interface AthleteListener : BaseView {

    // 用户信息更新
    fun onUserChanged(userModel: UserModel)

    // 用户清除
    fun onUserCleared()

}
