package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristSettingItem

/**
 * Implementers must also implement BasePresenter.IntentView, which this interface extends.
 */
interface SettingListCallback : BasePresenter.IntentView {
    /**
     * 返回列表及总开关
     */
    fun onSettingList(list: ArrayList<WristSettingItem>, masterSwitch: Boolean)
}
