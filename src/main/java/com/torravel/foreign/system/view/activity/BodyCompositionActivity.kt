/*
 * Shows two switches, body type and age, set from the current user's indexExtension mask, and
 * saves a new mask whenever either one changes. initViews sets both switches through watchStatus
 * and then attaches listeners. Each listener reads the other switch and passes both states to
 * saveBodyState. saveBodyState writes the mask to preferences, to the in-memory current user and
 * to the stored user record.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.util.Log

import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.user.model.CurUser as CurrentUserHolder
import com.dravanex.brabelix.R

import app.module.feature.common.util.storage.SpHelper as CacheStore
import app.module.feature.common.util.storage.SpHelper as PrefsHelper
import com.torravel.foreign.user.model.UserStore as UserDao
import com.torravel.foreign.base.ui.view.BaseView

class BodyCompositionActivity: BaseActivity(),BaseView {
    private var operated:Boolean=false
    companion object{
        @JvmStatic
        fun getStartIntent(context:Context): Intent {
            return Intent(context,BodyCompositionActivity::class.java)
        }
    }

    override val resId: Int
        get() = R.layout.activity_body_composition

    override fun initViews() {
        super.initViews()
        //设置头部
        titleBar?.setTitle( context.resources.getString(R.string.body_composition_title) )
        titleBar?.applyThemeColor(themeColor)
        // Requires a logged-in user; with none, the non-null assertion throws before any view is
        // set up.
        val user= CurrentUserHolder.getCurrentUser()!!
        // The switches are set before the listeners below are attached, so this starting state is
        // not saved back.
        watchStatus(user.indexExtension)
        findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                // Both states are passed because saveBodyState rebuilds the whole mask rather than
                // flipping one bit.
                val ageStatus= findViewById<SwitchButton>(R.id.ageSwitchButton).isChecked
                saveBodyState(checked, ageStatus)
            }

            override fun onItemCheckedChanged(position: Int, checked: Boolean) {}
        })
        findViewById<SwitchButton>(R.id.ageSwitchButton).setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                val shapeState=findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).isChecked
                saveBodyState(shapeState, checked)
            }

            override fun onItemCheckedChanged(position: Int, checked: Boolean) {}
        })
    }

    // Negative means both options on, zero both off; otherwise bit 10 is body type and bit 14 is age
    private fun watchStatus(state:Int){
        Log.e("hyrrrr",state.toString())
        if(state < 0){
            findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChecked(true)
            findViewById<SwitchButton>(R.id.ageSwitchButton).setChecked(true)
        }else if(state == 0){
            findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChecked(false)
            findViewById<SwitchButton>(R.id.ageSwitchButton).setChecked(false)
        }else{
            // Example: state 0x4400 (17408) turns both switches on; 0x400 (1024) turns body type
            // on and age off.
            findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setChecked(((state shr 10) and 1)==1)
            findViewById<SwitchButton>(R.id.ageSwitchButton).setChecked(((state shr 14) and 1)==1)
        }
    }

    private fun saveBodyState(shapeState:Boolean,ageState:Boolean){
        operated=true
        CacheStore.putBoolean("key_is_operated",true)
        // Starting from 0 drops any other bits the old mask held. Both off gives 0 and both on
        // gives 0x4400, and a negative value is never produced here.
        var extendState=0
        if(shapeState)
            extendState=extendState or 0x400
        if(ageState)
            extendState=extendState or 0x4000
        PrefsHelper.putInt("index_extension",extendState)
        CurrentUserHolder.getCurrentUser()!!.indexExtension = extendState
        val userDao = UserDao
        val currentUser = CurrentUserHolder.getCurrentUser()!!
        // Throws if the store has no record for this user id, after preferences and the in-memory
        // user have already been updated.
        val saveUser = userDao.findUser(currentUser.userId)!!
        saveUser.setIndexExtension(extendState)
        userDao.saveUser(saveUser)
    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        // Tints both switches with the same theme color used for the title bar.
        findViewById<SwitchButton>(R.id.bodyTypeSwitchButton).setThemeColor(themeColor)
        findViewById<SwitchButton>(R.id.ageSwitchButton).setThemeColor(themeColor)
    }
}
