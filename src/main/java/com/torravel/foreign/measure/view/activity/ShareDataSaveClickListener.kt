/*
 * Handles the save click for ShareDataActivity by writing the activity's share content to local
 * storage through ShareHelper, but only once write-external-storage permission is held. If it is
 * missing, a MessageDialog with one button is shown first. Only that button's click starts the
 * runtime request, and the save then runs from the subscription callback.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.view.View
import android.widget.Button

import com.torravel.foreign.base.ShareHelper
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.dravanex.brabelix.R

import com.scale.app.permission.core.PermissionHelper
import com.scale.app.permission.core.PermissionResult
import app.core.common.util.helper.text.StringUtils

import io.reactivex.functions.Consumer

// Saves the shared data; without storage permission a dialog explains why and then asks for it
internal class ShareDataSaveClickListener(private val button: Button, private val activity: ShareDataActivity) : (View?) -> Unit {
        override fun invoke(it: View?) {
            // The permission is checked on every click, so once it has been granted, later clicks
            // save straight away without the dialog.
            if (PermissionHelper.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ShareHelper.saveToLocal(button.context, activity.getShareContent())
            } else {
                // The message is the storage-permission string formatted with the app name, and
                // setCancelable(false) is passed along with the single button text.
                MessageDialog.Builder()
                        .setContent(StringUtils.formatString(button.context.resources.getString(R.string.android_write_external_storage), button.context.resources.getString(R.string.app_name)))
                        .setButtonTexts(button.context.resources.getString(R.string.sure))
                        .setCancelable(false)
                        .setContext(button.context)
                        .setClickListener { i ->
                            PermissionHelper.requestEach(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(object : Consumer<PermissionResult> {
                                        override fun accept(result: PermissionResult) {
                                            // A denied result does nothing: no save, no retry and
                                            // no message, so the user must click again.
                                            if (result.isGranted()) {
                                                ShareHelper.saveToLocal(button.context, activity.getShareContent())
                                            }
                                        }
                                    })
                        }.build().show()
            }
        }
    }
