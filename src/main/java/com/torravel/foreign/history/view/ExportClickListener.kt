/*
 * Starts a history export on click, unless the activity reports it is busy. If write or read
 * storage access is missing, it requests write, then read, and exports once the read request
 * answers; otherwise it exports straight away.
 */
package com.torravel.foreign.history.view

import android.Manifest
import android.view.View
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.brabelix.R
import kotlin.jvm.internal.Ref.ObjectRef as Selection
import com.scale.app.permission.core.PermissionHelper
import common.core.util.ui.toast.ToastMaker

internal class ExportClickListener(
        val bar: TitleBar,
        val activity: NewHistoryActivity,
        val selection: Selection<*>,
        val list: List<*>,
        val time: Long
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        if (activity.isBusy) {
            return
        }
        // Exporting needs storage access: ask for write first, then read
        if (!PermissionHelper.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !PermissionHelper.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // A denied write request only shows a toast, and an error in the request stream shows
            // the file-generation failure toast.
            PermissionHelper.requestEach(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ permission ->
                        if (permission.isGranted) {
                            // The read result is not checked: exportData runs whenever this
                            // request emits, granted or not.
                            PermissionHelper.requestEach(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe { NewHistoryActivity.exportData(activity) }
                        } else {
                            ToastMaker.show(activity.hostContext(), activity.getString(R.string.get_write_permission_fail))
                        }
                    }, {
                        ToastMaker.show(activity.hostContext(), activity.getString(R.string.file_generate_fail))
                    })
        } else {
            NewHistoryActivity.exportData(activity)
        }
    }
}
