package app.health.main.measure.ui.contract

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel

/**
 * 数据对比界面接口
 */
interface CompareView : BasePresenter.View,BasePresenter.ContextView{

    //更新界面数据
    fun updateCompareData(model: CompareHeadModel,
                         itemModels: ArrayList<CompareItemModel>)
}
