/*
 * Contract for the calculation description screen: a Context plus the two callbacks that the
 * presenter calls from start.
 */
package app.module.main.physical.describe.view

import android.content.Context
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * 体质计算说明页
 */
interface DescribeView {

    val ctx: Context

    /** 进入计算时要保存的测量 */
    fun bindMeasuredDataModel(md: MeasuredDataModel)

    /** 按主题色给进入按钮着色 */
    fun setEnterButtonBackground()
}
