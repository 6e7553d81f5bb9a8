/*
 * On start, colours the enter button first; then, if a user is logged in, binds the first entry of
 * that user's stored measurements. With no user or no data, nothing is bound.
 */
package app.module.main.physical.describe.presenter

import app.core.data.measure.store.MeasuredDataStore
import app.module.main.physical.describe.view.DescribeView
import com.torravel.foreign.user.model.CurUser

/**
 * 体质计算说明: 进入按钮着色, 交给界面当前用户最近一次测量
 */
class PhysicalCalcDesPresenter(val view: DescribeView) {

    fun start() {
        view.setEnterButtonBackground()
        val user = CurUser.getCurUser() ?: return
        MeasuredDataStore.getMeasuredDataList(user.userId).firstOrNull()?.let { view.bindMeasuredDataModel(it) }
    }
}
