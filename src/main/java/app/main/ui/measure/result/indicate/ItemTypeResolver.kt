/*
 * Picks a view-type code from each list entry's runtime type, for IndicateHolderFactory to build
 * holders from; the index argument is ignored.
 */
package app.main.ui.measure.result.indicate

import com.torravel.foreign.measure.bean.CompareResultData

import app.main.ui.model.result.ResultItem

object ItemTypeResolver: (Any, Int) -> Int {
    const val ARTICLE = 1
    const val HEAD_TO_GUARD_GROUP = 0
    const val AD_ITEM = 2
    const val NO_DATA = 3
    const val NO_DATA_SUGGEST = 4
    const val SOURCE = 5
    const val MEASURE_ERROR = 6

    //业务相关代码
    override fun invoke(data: Any, index: Int): Int = when {
        data is CompareResultData -> {
            HEAD_TO_GUARD_GROUP
        }
        data is ResultItem -> {
            // isHigh is tested first, so an item both high and low becomes MEASURE_ERROR;
            // unmatched types yield -1.
            if (data.isHigh()) MEASURE_ERROR
            else {
                if (data.isLow()) AD_ITEM
                else ARTICLE
            }
        }
        data is String -> {
            if (data.isEmpty()) NO_DATA
            else SOURCE
        }
        data is Int -> {
            NO_DATA_SUGGEST
        }
        else -> -1
    }

}
