package com.torravel.foreign.history.view

import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.brabelixOmegafitOoOO
import com.dravanex.brabelix.R
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO00O00oO.caldaNix.brabelix0Omegafitmegafito_2

/**
 * 删除历史数据时，点击确定
 */
internal class DeleteConfirmListener(private val activity: NewHistoryActivity, private val list: ArrayList<brabelix0Omegafitmegafito_2>) : BaseDialog.brabelixOmegafit0O0o_2 {
    override fun onClick(dialog: Int) {
        // Button 1 opens a second warning dialog. Deletion runs only after that one is also
        // confirmed.
        if (dialog == 1) {
            brabelixOmegafitOoOO.brabelix0Omegafitmegafito_2()
                    .brabelixO00oOoOo(R.string.careful_delete_data)
                    .brabelixOmegafit0OOo(activity)
                    .brabelixOmegafit00oo(R.string.cancel, R.string.sure)
                    .brabelixOmegafit0Oo0(HistoryDeleteListener(activity, list))
                    .brabelix0Omegafitmegafito().show()
        }
    }

}
