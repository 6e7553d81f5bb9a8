package app.client.core.scaleuser.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.bean.OnScaleUserBean

/**
 * The screen that lists the users on one Wi-Fi scale and unbinds them.
 */
interface ManageScaleUserView : BasePresenter.View {

    fun showScaleUsers(scaleUsers: List<OnScaleUserBean>)

    fun showNoScaleUsers()

    fun onUnbindSuccess(userId: String)

    fun onUnbindFailed()
}
