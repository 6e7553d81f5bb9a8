package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.shared.core.data.resistance.ResistanceConfig
import common.core.util.ui.toast.ToastMaker
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.brabelix.R

class SettingResistanceActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_setting_resistance

    override fun initViews() {
        val config = ResistanceConfig
        // Fields are prefilled only once values have been saved; otherwise they keep whatever the
        // layout supplies.
        if (config.isResistanceSet()) {
            // The ten fields pair one-to-one with the ten setters in the save handler, so adding
            // or renaming a value means updating both places.
            findViewById<EditText>(R.id.lh20et).setText(config.getLeftHand20().toString())
            findViewById<EditText>(R.id.lf20et).setText(config.getLeftFoot20().toString())
            findViewById<EditText>(R.id.rh20et).setText(config.getRightHand20().toString())
            findViewById<EditText>(R.id.rf20et).setText(config.getRightFoot20().toString())
            findViewById<EditText>(R.id.t20et).setText(config.getTrunk20().toString())
            findViewById<EditText>(R.id.lh100et).setText(config.getLeftHand100().toString())
            findViewById<EditText>(R.id.lf100et).setText(config.getLeftFoot100().toString())
            findViewById<EditText>(R.id.rh100et).setText(config.getRightHand100().toString())
            findViewById<EditText>(R.id.rf100et).setText(config.getRightFoot100().toString())
            findViewById<EditText>(R.id.t100et).setText(config.getTrunk100().toString())
        }

        findViewById<Button>(R.id.btn_save_resistance).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val config = ResistanceConfig
                config.setLeftHand20(findViewById<EditText>(R.id.lh20et).text.toString().toDouble())
                config.setLeftFoot20(findViewById<EditText>(R.id.lf20et).text.toString().toDouble())
                config.setRightHand20(findViewById<EditText>(R.id.rh20et).text.toString().toDouble())
                config.setRightFoot20(findViewById<EditText>(R.id.rf20et).text.toString().toDouble())
                config.setTrunk20(findViewById<EditText>(R.id.t20et).text.toString().toDouble())
                config.setLeftHand100(findViewById<EditText>(R.id.lh100et).text.toString().toDouble())
                config.setLeftFoot100(findViewById<EditText>(R.id.lf100et).text.toString().toDouble())
                config.setRightHand100(findViewById<EditText>(R.id.rh100et).text.toString().toDouble())
                config.setRightFoot100(findViewById<EditText>(R.id.rf100et).text.toString().toDouble())
                config.setTrunk100(findViewById<EditText>(R.id.t100et).text.toString().toDouble())
                ToastMaker.show(this@SettingResistanceActivity, "设置成功")
                // finish() does not end this method, so the changed flag below is still set after
                // the screen closes.
                finish()
                val resistanceConfig = config
                resistanceConfig.setResistanceChanged(true)
            }
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingResistanceActivity::class.java)
        }
    }
}
