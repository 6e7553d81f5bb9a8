/*
 * Shows an introduction screen tinted with the inherited themeColor: initViews sets the title bar
 * back icon and fills both circle images with that color, and initData, after the base version
 * runs, paints themeBgTv's background in the same color.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable

import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.brabelix.R

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_use_height_device_introduce.*

import org.jetbrains.anko.imageResource

class UseIntroduceActivity : BaseActivity() {
    companion object LAUNCHER {
        fun newIntent(context: Context)= Intent(context, UseIntroduceActivity::class.java)
    }

    override fun setupStatusBar() {
        // The status bar is made transparent, and statusBarDarkFont(false) keeps its icons and
        // text light.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    override fun initViews() {
        // Both titleBar and backBtn are reached through safe calls, so the icon is skipped if
        // either is null.
        titleBar?.backBtn?.imageResource = R.drawable.btn_back
        firstCircleIv.setImageDrawable(ColorDrawable(themeColor))
        secondCircleIv.setImageDrawable(ColorDrawable(themeColor))
    }

    override fun initData() {
        super.initData()
        themeBgTv.setBackgroundColor(themeColor)
    }

    /**
     * 返回layout资源id
     */
    override val resId: Int
        get() = R.layout.activity_use_height_device_introduce
}
