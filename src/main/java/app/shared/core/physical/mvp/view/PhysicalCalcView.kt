/*
 * View contract whose context the presenter uses to build reports.
 */
package app.shared.core.physical.mvp.view

import android.content.Context
import android.content.Intent
import app.core.feature.report.model.ReportData

/**
 * 体质计算页
 */
interface PhysicalCalcView {

    val ctx: Context

    fun navigate(intent: Intent)

    /** 当前用户最近一次测量的报告 */
    fun renderReport(reportData: ReportData?)
}
