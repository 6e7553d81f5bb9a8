/*
 * On click, shares the activity's scroll view as an image through ShareHelper.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import android.widget.ScrollView

import com.torravel.foreign.base.ShareHelper

import com.scale.app.R

internal class ShareImageClickListener(private val button: Button, private val activity: ShareImageActivity) : (View?) -> Unit {
    override fun invoke(it: View?) {
                // The ScrollView is looked up by id when the click happens, so the activity's
                // layout must already contain it.
                ShareHelper.shareViewAsImage(button.context, activity.findViewById<ScrollView>((R.id.share_scroll_view)), "shareImage")
    }
}
