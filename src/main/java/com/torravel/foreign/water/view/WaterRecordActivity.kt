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

        // Every call creates a new WaterRecordFragment for waterRecordFl, after the base setup
        // above has run.
        val colorFragment = supportFragmentManager.beginTransaction()
        colorFragment.add(R.id.waterRecordFl, WaterRecordFragment.newInstance())
        colorFragment.commit()
    }
}
