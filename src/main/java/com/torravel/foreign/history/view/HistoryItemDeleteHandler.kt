/*
 * Starts deleting a single history entry. It wraps the item in a new one-element list and opens
 * the first confirmation dialog, whose DeleteConfirmListener leads to the second dialog.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.dravanex.brabelix.R
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2

/**
 * 历史页, 点击置位删除
 */
internal class HistoryItemDeleteHandler(private val activity: NewHistoryActivity) : (brabelix0Omegafitmegafito_2, Int) -> Unit {
    override fun invoke(data: brabelix0Omegafitmegafito_2, dataPosition: Int) {
        val list = ArrayList<brabelix0Omegafitmegafito_2>()
        // The flag is set before the dialog opens, so it is set whichever button is then pressed.
        data.isHistorySelected = true
        list.add(data)
        MessageDialog.Builder()
                .setContent(R.string.delete_history_data)
                .setContext(activity)
                .setButtonTexts(R.string.cancel, R.string.sure)
                .setClickListener(DeleteConfirmListener(activity,list))
                .build().show()
    }
}
