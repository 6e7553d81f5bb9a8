/*
 * Lets the user view and edit ten resistance values held in ResistanceConfig: left and right hand
 * and foot plus trunk, each with a 20 and a 100 entry. initViews fills the ten fields from the
 * config only when it reports values are set. It then wires the save button, which parses all
 * fields, rejects the save with a toast if any is invalid, writes the values back in a fixed
 * order, closes the screen and flags the resistance as changed.
 */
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
        // When no resistance is set yet, the fields keep whatever the layout gives them.
        if (config.isResistanceSet()) {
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
                // The id order here fixes the indices used by the setters below, so reordering
                // this list would store values into the wrong limbs. Each entry is trimmed and
                // parsed, so " 12.5 " gives 12.5 while "" or "1.2.3" gives null.
                val parsed = listOf(
                    R.id.lh20et, R.id.lf20et, R.id.rh20et, R.id.rf20et, R.id.t20et,
                    R.id.lh100et, R.id.lf100et, R.id.rh100et, R.id.rf100et, R.id.t100et
                ).map { findViewById<EditText>(it).text.toString().trim().toDoubleOrNull() }
                // A single null aborts before any setter runs, so the config is never partly
                // updated.
                if (parsed.any { it == null }) {
                    ToastMaker.show(this@SettingResistanceActivity, "请输入有效数值")
                    return
                }
                // After the null check all ten values remain, so indices 0 to 9 are valid.
                val values = parsed.filterNotNull()
                config.setLeftHand20(values[0])
                config.setLeftFoot20(values[1])
                config.setRightHand20(values[2])
                config.setRightFoot20(values[3])
                config.setTrunk20(values[4])
                config.setLeftHand100(values[5])
                config.setLeftFoot100(values[6])
                config.setRightHand100(values[7])
                config.setRightFoot100(values[8])
                config.setTrunk100(values[9])
                ToastMaker.show(this@SettingResistanceActivity, "设置成功")
                // finish() does not return from onClick, so the changed flag below is still set.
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
