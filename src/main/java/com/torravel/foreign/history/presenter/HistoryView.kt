/*
 * The presenter calls showHistory with the filtered, wrapped records after each load, and
 * showMessage when deleting fails.
 */
package com.torravel.foreign.history.presenter

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2
import com.torravel.foreign.base.BasePresenter

/**
 * 历史记录界面接口
 */
interface HistoryView : BasePresenter.View {

    fun showHistory(list: List<brabelix0Omegafitmegafito_2>)

    fun showMessage(msg: String)
}
