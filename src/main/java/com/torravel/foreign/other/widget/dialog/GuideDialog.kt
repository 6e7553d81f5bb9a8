/*
 * Shows the beginner guide as pages in a pager, with a close icon. The adapter is built from the
 * theme color. When the feature flag is on, one more step is added to it before it is attached.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle

import app.common.base.widget.guide.adapter.GuidePagerAdapter
import com.torravel.foreign.base.config.FeatureFlags
import com.dravanex.brabelix.R
import kotlinx.android.synthetic.main.dialog_guide.*

class GuideDialog(context:Context,val themeColor:Int) :Dialog(context, R.style.dialogActivity) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_guide)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // The adapter starts with whatever steps GuidePagerAdapter sets up itself.
        var adapter:GuidePagerAdapter = GuidePagerAdapter(context,themeColor)
        // Optional fifth guide step
        if(FeatureFlags.isGuideStepFiveEnabled()){
            // The label is the step string with ".5" appended. One entry is added to each of the
            // three lists together.
            adapter.stepList.add(context.getString(R.string.beginner_guidance_step)+".5")
            adapter.titleList.add(R.string.beginner_guidance_step_five_title)
            // The image is decoded from resources right away, each time the dialog is created with
            // the flag on.
            adapter.imageList.add(BitmapFactory.decodeResource(context.resources,R.drawable.guide_step_five))
        }
        vp_guide_step.let {
            // The adapter is attached only after the optional step is added, so the pager gets it
            // from the start.
            it.adapter=adapter
        }
        iv_guide_close.let {
            it.setOnClickListener {
                dismiss()
            }
        }

    }

}
