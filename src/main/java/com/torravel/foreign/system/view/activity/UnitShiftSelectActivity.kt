/*
 * Shows a menu with a weight row and a height row, each opening UnitShiftActivity with a mode
 * number for that measure. The activity listens to clicks on both rows itself.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.brabelix.R

class UnitShiftSelectActivity : BaseActivity() ,View.OnClickListener{

    override val resId = R.layout.activity_unit_shift_select

    override fun initViews() {
        titleBar?.setTitle(resources.getString(R.string.circumference_change_unit))
        findViewById<RelativeLayout>(R.id.rl_weight_unit_shift).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_height_unit_shift).setOnClickListener(this)

    }
    /**
     * titleBar may be null, and then the theme color is not applied.
     */
    override fun initThemeColor() {
        titleBar?.applyThemeColor(getThemeColor())
    }
    /**
     * The height row passes 1 and the weight row passes 0. A null view or any other id does
     * nothing.
     */
    override fun onClick(v: View?) {
        v ?: return
        when(v.id){
            R.id.rl_height_unit_shift->{
                startActivity(UnitShiftActivity.createIntent(this@UnitShiftSelectActivity, 1))
            }
            R.id.rl_weight_unit_shift->{
                startActivity(UnitShiftActivity.createIntent(this@UnitShiftSelectActivity, 0))
            }
        }

    }
    companion object{
        fun createIntent(context: Context): Intent {
            return Intent(context,UnitShiftSelectActivity::class.java)
        }
    }
}
