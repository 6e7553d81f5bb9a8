/*
 * Wraps a single measurement for the history list, adding a mutable selection flag. serverId and
 * measureTimeStamp are read from the measurement on each access.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix

import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * 历史记录页的一行: 一次测量, 以及它是否被选中
 */
class brabelix0Omegafitmegafito_2(val measuredData: MeasuredDataModel) {
    var isHistorySelected: Boolean = false

    /** 未上传的记录为 null */
    val serverId: Long? get() = measuredData.serverId

    val measureTimeStamp: Long get() = measuredData.timestamp
}
