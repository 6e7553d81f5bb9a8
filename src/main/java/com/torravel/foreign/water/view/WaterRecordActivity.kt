/*
 * Hosts a WaterRecordFragment in the waterRecordFl container under a title bar showing the
 * water_record string; callers start it with the Intent built by newIntent.
 */
package com.torravel.foreign.water.view

import android.content.Context
import android.content.Intent

import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.brabelix.R

class WaterRecordActivity  : BaseActivity() {
    companion object LAUNCHER {
        fun newIntent(context: Context)= Intent(context, WaterRecordActivity::class.java)
    }
    override val resId: Int = R.layout.activity_water_record

    override fun initViews() {
        super.initViews()
        titleBar?.setTitle(getString(R.string.water_record))

        // Creates a new WaterRecordFragment for waterRecordFl when none is present, after the base setup
        // above has run.
        if (supportFragmentManager.findFragmentById(R.id.waterRecordFl) == null) {
            // A restored fragment already sits in the container after recreation, so adding only
            // when it is empty avoids a second copy; commit schedules the add rather than running
            // it at once.
            val colorFragment = supportFragmentManager.beginTransaction()
            colorFragment.add(R.id.waterRecordFl, WaterRecordFragment.newInstance())
            colorFragment.commit()
        }
    }
}
