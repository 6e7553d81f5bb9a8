package app.health.main.measure.ui.contract

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CorrelationDataModel

/**
 * 相关性界面接口
 */
interface CorrelationView:BasePresenter.View{

    /*显示相关性数据*/
    fun showCorrelationData(list:List<CorrelationDataModel>)

}
