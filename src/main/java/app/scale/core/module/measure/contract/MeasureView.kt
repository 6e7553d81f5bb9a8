/*
 * Callbacks a height-measuring screen receives: live values with a change amount, the final
 * result, start, stop and finish.
 */
package app.scale.core.module.measure.contract

import com.torravel.foreign.base.BroadcastHandler
import com.dravanex.qnheightdecoder.model.HeightMeasureResult

/**
 * 身高测量接口
 */
interface MeasureView : BroadcastHandler.Callback {
    fun updateHeightValue(bean: HeightMeasureResult, changeValue: Double)
    fun showMeasureResult(bean: HeightMeasureResult)
    fun onMeasureStart()
    fun onMeasureStop()
    fun finishMeasuring()
}
