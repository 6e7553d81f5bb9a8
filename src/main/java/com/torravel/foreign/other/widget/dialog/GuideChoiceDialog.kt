/*
 * Shows a prompt that asks whether the user wants the beginner guide. Skipping only closes it.
 * Continuing closes it and opens GuideDialog with the same theme color. All text and listeners are
 * set in onCreate.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import app.common.base.utils.text.ext.getStringWithArg
import com.dravanex.brabelix.R
import kotlinx.android.synthetic.main.dialog_choice_guide.*

import org.jetbrains.anko.textColor

class GuideChoiceDialog (context:Context,val themeColor:Int):Dialog(context, R.style.dialogActivity){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choice_guide)
        setCancelable(true)
        // The back key can close the prompt, but a tap outside it cannot.
        setCanceledOnTouchOutside(false)
        tv_choice_guide.let {
            // The title string is filled in with the app name as its argument.
            it.text=context.getStringWithArg(R.string.beginner_guidance_title,R.string.app_name)
        }
        tv_guide_skip.let {
            it.text= it.resources.getString(R.string.beginner_guidance_not_needed)
            it.setOnClickListener {
                dismiss()
            }
        }
        tv_guide_continue.let {
            it.text= it.resources.getString(R.string.android_continue)
            // Only the continue button takes the theme color; the skip button keeps its layout
            // color.
            it.textColor = themeColor
            // Replace this dialog with the step-by-step guide
            it.setOnClickListener {
                dismiss()
                // Here `it` is the clicked view, so the guide is built from that view's context.
                // The guide gets the same themeColor this prompt was given.
                GuideDialog(it.context,themeColor).show()
            }
        }
    }

}
