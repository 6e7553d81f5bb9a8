package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit00oO.brabelixOmegafit00Oo

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.user.model.NotificationModel

/**
 * 通知列表
 */
interface NotificationListView : BasePresenter.View {

    /** 新取到的一页通知 */
    fun showNotices(notices: List<NotificationModel>)

    /** 没有 (更多) 通知 */
    fun showEmptyView()
}
