/*
 * Shows a full-screen sequence of drawable images passed in as resource ids, opening and closing
 * with bottom slide animations. createIntent packs the ids, and initData reads them back, puts the
 * first one on the transparent root layout and moves through the rest as the user taps.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.linearLayout

class MaskNewActivity : BaseActivity() {

    lateinit var rootView: ViewGroup

    companion object {
        const val KEY_RES = "key_res"
        /**
         * The array must hold at least one id, because initData reads index 0 directly.
         */
        fun createIntent(context: Context, res: IntArray): Intent = Intent(context, MaskNewActivity::class.java).putExtra(KEY_RES, res)
    }


    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

    override fun initViews() {
        val view = linearLayout {
            // Both -1 values mean MATCH_PARENT, so the layout fills the screen and catches taps
            // anywhere.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            backgroundColor = Color.TRANSPARENT
        }
        rootView = view
    }

    override fun initData() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
        var resIds = intent.getIntArrayExtra(KEY_RES)!!
        // The post runs after initData returns, setting the first image once the view exists.
        Handler().post({ rootView.backgroundResource = resIds[0] })
        // Each tap shows the next mask image; tapping the last one closes the screen
        var index = 0
        // With three ids, the first tap shows index 1, the second shows index 2, and the third
        // calls finish.
        rootView.setOnClickListener { v ->
            if (index == resIds.size - 1) finish()
            else rootView.backgroundResource = resIds[++index]
        }
    }


}
