/*
 * Starts the history screen for a comparison when its view is clicked, handing over the earlier
 * measurement, the report's current measurement and the earlier measurement's user id.
 */
package app.scale.core.measure.view

import android.app.Activity
import android.content.Context
import android.view.View

import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.measure.bean.CompareResultData

import app.scale.core.analytics.EventTracker
import app.core.feature.measure.mapper.MeasuredDataMapper
import app.core.feature.report.model.ReportData

internal class CompareClickListener3(private val compareData: CompareResultData, private val context: Context?, private val reportHolder: ReportData?) : View.OnClickListener {

    override fun onClick(view: View) {
        // When no earlier measurement exists the click is ignored; otherwise context must be an
        // Activity, lastData and reportHolder non-null, and results come back with request code 0.
        if (compareData.hasLastMd) {
            EventTracker.onEvent(context, "app_jiance_xuanze")
            (context as Activity).startActivityForResult(NewHistoryActivity.newIntent(context, MeasuredDataMapper.toMeasuredData(compareData.lastData!!),
                    reportHolder!!.md, compareData.lastData!!.userId), 0)
        }
    }
}
