/*
 * Builds a report from the first stored measurement of the current user, with device info from its
 * scale name and internal model, and hands it to the view.
 */
package app.shared.core.physical.mvp.presenter

import app.core.data.measure.store.MeasuredDataStore
import app.core.feature.report.model.ReportData
import app.shared.core.physical.mvp.view.PhysicalCalcView
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.CurUser

/**
 * 体质计算: 取当前用户最近一次测量, 做成报告交给界面; 没有测量时界面保持空白
 */
class PhysicalCalcPresenter(val view: PhysicalCalcView) {

    fun loadData() {
        // With no user or no stored measurement, this returns without calling the view.
        val user = CurUser.getCurUser() ?: return
        val md = MeasuredDataStore.getMeasuredDataList(user.userId).firstOrNull() ?: return
        view.renderReport(ReportData(md, DeviceInfoModel.create(md.scaleName, md.internalModel), view.ctx))
    }
}
