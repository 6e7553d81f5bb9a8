/*
 * Handles a button press in the first delete dialog. On button index 1 it opens a second, more
 * cautious confirmation dialog. That dialog hands the same list to HistoryDeleteListener, so a
 * delete needs two confirmations.
 */
package com.torravel.foreign.history.view

import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.dravanex.brabelix.R
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2

/**
 * 删除历史数据时，点击确定
 */
internal class DeleteConfirmListener(private val activity: NewHistoryActivity, private val list: ArrayList<brabelix0Omegafitmegafito_2>) : BaseDialog.ButtonClickListener {
    override fun onClick(dialog: Int) {
        // Any other button index does nothing here.
        if (dialog == 1) {
            MessageDialog.Builder()
                    .setContent(R.string.careful_delete_data)
                    .setContext(activity)
                    .setButtonTexts(R.string.cancel, R.string.sure)
                    .setClickListener(HistoryDeleteListener(activity, list))
                    .build().show()
        }
    }

}
