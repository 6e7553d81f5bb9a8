/*
 * Last step of the two-dialog delete flow. On button index 1 it passes the list to the activity's
 * presenter for deletion.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.other.widget.dialog.BaseDialog
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2

/**
 * 历史记录, 删除数据
 */

internal class HistoryDeleteListener(private val activity: NewHistoryActivity, private val list: ArrayList<brabelix0Omegafitmegafito_2>) : BaseDialog.ButtonClickListener {
    override fun onClick(dialog: Int) {
        if (dialog == 1) {
            val presenter = activity.oo00o()
            // These two activity values are the same ones HistoryAdapterFactory passes to the
            // adapter constructor.
            presenter.brabelixOmegafit0Oo0(list, activity.o00OOmegafit(), activity.o00OO00O())
        }
    }
}
