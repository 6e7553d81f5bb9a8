/*
 * This view contract has a single callback, which receives wristband day records as a list.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel

/**
 * 手环每天的数据列表, 按时间从早到晚
 */
interface WristDataView : BasePresenter.View {
    fun onWristDataList(list: ArrayList<WristDataModel>)
}
