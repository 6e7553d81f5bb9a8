/*
 * Callbacks a network-info screen implements so the presenter can show either the fetched
 * WspNetWorkInfoBean or an error state.
 */
package app.scale.core.measure.presenter.device

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean

interface NetworkInfoView:BasePresenter.BaseView {
    fun showNetworkInfo(wspNetWorkInfoBean: WspNetWorkInfoBean)

    fun showNetworkError()
}
