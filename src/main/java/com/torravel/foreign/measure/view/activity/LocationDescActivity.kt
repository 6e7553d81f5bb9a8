/*
 * Shows a layout-only explanation screen whose single close button, tinted with the theme color,
 * finishes the activity.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import app.common.core.util.drawable.DrawableUtils

class LocationDescActivity: BaseActivity() {

    lateinit var closeBtn: Button

    companion object {
        /**
         * The intent carries no extras, so the screen needs no input from callers.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, LocationDescActivity::class.java)
        }
    }
    override val resId: Int
        get() = R.layout.activity_location_desc

    override fun initData() {
        // closeBtn is assigned only here, so reading the lateinit field before initData runs
        // throws.
        closeBtn = findViewById(R.id.closeBtn)
        closeBtn.setBackground(DrawableUtils.createButtonBackground(getThemeColor()))
        closeBtn.setOnClickListener { finish() }
    }
}
