/*
 * A dialog with two buttons: confirm opens DoubleScaleNetErrorActivity for the held device model,
 * and cancel only closes the dialog. All view lookup and styling happens in onCreate, so the
 * layout must provide the root_ll, okBtn and cancelBtn ids.
 */
package com.torravel.foreign.measure.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.activity.DoubleScaleNetErrorActivity
import com.dravanex.brabelix.R

import sdk.core.base.ui.drawable.DrawableUtils
import sdk.core.widget.button.ButtonStyleUtils

class DoubleScaleNetErrorDialog(context: Context, val themeColor: Int, var data: TorraVelDeviceModel) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_double_scale_net_error)
        // Only outside touches are blocked; because setCancelable is left unchanged, the back key
        // can still cancel the dialog.
        setCanceledOnTouchOutside(false)
        val root = findViewById<LinearLayout>(R.id.root_ll)
        root.background = DrawableUtils.createRoundDrawable(
                Color.WHITE, 30.toFloat(), 30.toFloat(), 30.toFloat(), 30.toFloat())
        val ok = findViewById<Button>(R.id.okBtn)
        val cancel = findViewById<Button>(R.id.cancelBtn)
        ButtonStyleUtils.setButtonStyle(ok, themeColor, Color.WHITE, 16.toFloat())
        // The data property is read at click time, so reassigning it after the dialog is shown
        // changes what the activity receives.
        ok.setOnClickListener {
            context.startActivity(DoubleScaleNetErrorActivity.newIntent(getContext(), data))
            dismiss()
        }

        // Cancel is styled as the inverse of confirm: a white fill with gray text, at the same 16
        // text size.
        ButtonStyleUtils.setButtonStyle(cancel, Color.WHITE,
                context.resources.getColor(R.color.color_gray_333333),
                16.toFloat(), context.resources.getColor(R.color.color_gray_999999))
        cancel.setOnClickListener { dismiss() }
    }


}
