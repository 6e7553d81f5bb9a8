package com.torravel.foreign.measure.bean

import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * The result screen's compare header: the user's previous measurement, if there is one.
 */
class CompareResultData {
    /** True when an earlier measurement exists to compare against. */
    var hasLastMd: Boolean = false
    var lastData: MeasuredDataModel? = null
}
