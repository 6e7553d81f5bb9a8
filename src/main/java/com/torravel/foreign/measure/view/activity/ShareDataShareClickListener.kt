/*
 * Shares the current ShareDataActivity content through ShareHelper on every click, with no
 * permission check, unlike the save listener.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button

import com.torravel.foreign.base.ShareHelper

internal class ShareDataShareClickListener(private val button: Button, private val activity: ShareDataActivity) : (View?) -> Unit {
        override fun invoke(it: View?) {
            ShareHelper.share(button.context, activity.getShareContent())
        }
    }
