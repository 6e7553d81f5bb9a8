/*
 * Shows an inbox screen with two tabs: index 0 holds the notification list and index 1 the system
 * messages, both in the same container view. initData recovers any fragments the fragment manager
 * kept by tag and wires the two tab views. Each tab click sets curIndex and calls updateTabs,
 * which moves the underline and asks showCurrentFragment to hide both fragments and then show or
 * add the chosen one. The overflow menu's mark-all-read item sends two requests one after the
 * other, then calls clearFragments, which drops both fragments and rebuilds the current one.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity as KotlinActivity
import com.dravanex.brabelix.R

import java.util.ArrayList

import common.core.util.ui.toast.ToastMaker
import com.health.app.base.widget.popup.MenuPopupWindow
import app.fitness.core.repository.user.UserRepository
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelix0Omegafitmegafito.MessageCase
import com.health.app.message.view.fragment.NotificationFragment
import app.module.main.message.view.fragment.SystemMessageFragment
import app.core.common.util.UIUtils

/**
 * 新的消息中心
 */
class NewSystemMessageActivity : KotlinActivity() {

    /**
     * Stays null until its tab is first shown, or until it is found by tag in initData.
     */
    private var systemMessageFragment: SystemMessageFragment? = null
    private var notificationFragment: NotificationFragment? = null

    private val userRepository = UserRepository()
    private val messageCase = MessageCase()
    /**
     * Tab views in click-index order: position 0 is inbox_app_tv and position 1 is
     * inbox_system_tv, so positions match curIndex values.
     */
    private val tabTvs = ArrayList<TextView>()
    /**
     * Only 0 and 1 have a branch in showCurrentFragment; any other value hides both fragments and
     * shows nothing.
     */
    private var curIndex = 0
    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, NewSystemMessageActivity::class.java)
        }

        /**
         * Mutable and shared by every instance; it is read only once, in initData, so a change
         * affects only activities created afterwards.
         */
        var DEFAULT_INDEX = 0//默认显示第几个页面

    }


    private fun showCurrentFragment() {
        val fManager = supportFragmentManager
        val transaction = fManager.beginTransaction()

        // Hides both fragments first, so only the chosen one is visible when this one transaction
        // commits.
        detachFragments(transaction)
        when (curIndex) {
            0 -> {
                if (notificationFragment == null || transaction.show(notificationFragment!!) == null) {
                    notificationFragment = NotificationFragment.newInstance()
                    // The tag must match the findFragmentByTag lookup in initData, or a recreated
                    // activity would add a second copy.
                    transaction.add(R.id.content_fl, notificationFragment!!, "NotificationFragment")
                }
            }

            1 -> {
                if (systemMessageFragment == null || transaction.show(systemMessageFragment!!) == null) {
                    systemMessageFragment = SystemMessageFragment.newInstance()
                    transaction.add(R.id.content_fl, systemMessageFragment!!, "SystemMessageFragment")
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * 显示右上角菜单
     */
    private fun showMoreMenu() {
        val menuItems = ArrayList<Pair<Int, String>>()
        menuItems.add(Pair(0, context.resources.getString(R.string.mark_all_read)))
        menuItems.add(Pair(0, context.resources.getString(R.string.reject_notifications)))

        // The click listener gets back the item's text, so items are matched by their label
        // string, not by the paired number.
        val ip = MenuPopupWindow(context, themeColor, menuItems, "", markAll = true)


        ip.setOnItemClickListener {
            if (it == context.resources.getString(R.string.mark_all_read)) {
                ip.dismiss()
                // Local shortcut: if both fragments exist and neither reports unread items, it
                // shows the "all read" toast and sends no request; if either fragment is missing,
                // both requests are sent anyway.
                if (notificationFragment != null && systemMessageFragment != null) {
                    if (!notificationFragment!!.hasUnread()) {
                        if (!systemMessageFragment!!.hasNoRead) {
                            ToastMaker.show(context,context.resources.getText(R.string.messageCenter_allReal).toString())
                            return@setOnItemClickListener
                        }

                    }
                }
                userRepository.readAllNotifications(null).subscribe(object : DefaultSubscriber<Any>(context) {
                    override fun onNext(t: Any) {
                        super.onNext(t)
                        // Chained inside onNext, so system messages are marked read only after the
                        // notification request succeeds.
                        messageCase.readAllMessages().subscribe(object : DefaultSubscriber<Any>(context) {
                            override fun onNext(t: Any) {
                                super.onNext(t)
                                // Fresh fragment instances replace the old ones so the lists no
                                // longer show stale unread state.
                                clearFragments()
                                ToastMaker.show(context, context.resources.getText(R.string.messageCenter_allReal).toString())
                            }
                        })
                    }
                })
            }
        }
        // Without a title bar the popup is built but never shown.
        titleBar?.apply {
          ip.showAsDropDown(rightIv)
        }


    }


    /**
     * 清除所有Fragment
     */
    private fun clearFragments() {
        val fManager = supportFragmentManager
        val transaction = fManager.beginTransaction()

        // Both fragments are hidden and then removed in the same transaction.
        detachFragments(transaction)

        notificationFragment?.apply {
            transaction.remove(notificationFragment?:return)
        }
        systemMessageFragment?.apply {
            transaction.remove(systemMessageFragment?:return)
        }

        transaction.commitAllowingStateLoss()
        // Nulling the fields after the commit makes showCurrentFragment create and add a new
        // instance for the current tab; the other tab's fragment is created only when that tab is
        // next selected.
        notificationFragment = null
        systemMessageFragment = null
        showCurrentFragment()
    }

    //更新Tabs
    private fun updateTabs() {
        //下划线图片
        val indexIconBitmap = UIUtils.getTintBitmap(context, themeColor, R.drawable.icon_message_index)
        // Rebuilt on every tab change and tinted with themeColor.
        val indexIconDrawable = BitmapDrawable(context.resources, indexIconBitmap)

        tabTvs.forEachIndexed { index, tv ->
            when (index) {
                // Matches the position whose index equals curIndex; for example, with curIndex 1
                // only inbox_system_tv gets the underline.
                curIndex -> {
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, indexIconDrawable)
                }
                else -> {
                    // Clears every compound drawable on the unselected tab, not only the bottom
                    // one.
                    tv.setCompoundDrawablesRelative(null, null, null, null)
                }
            }
        }

        showCurrentFragment()
    }

    override val resId: Int
        get() = R.layout.activity_new_system_message
    override fun initData() {
        titleBar?.apply {
            titleTv.apply {
                text = context.getString(R.string.inbox_title)
                UIUtils.setTextSizeAndColor(this, 18f, Color.BLACK)
            }
            setRightImage(R.drawable.more_system_message_black)
            setRightClickAction {
                showMoreMenu()
            }
        }
        // Fragments the fragment manager restored after recreation are found by tag here, so
        // showCurrentFragment shows them instead of adding duplicates.
        curIndex = DEFAULT_INDEX
        notificationFragment = supportFragmentManager.findFragmentByTag("NotificationFragment") as? NotificationFragment
        systemMessageFragment = supportFragmentManager.findFragmentByTag("SystemMessageFragment") as? SystemMessageFragment
        //初始化fm
        showCurrentFragment()
        //点击事件
        findViewById<TextView>(R.id.inbox_app_tv).apply {
            setOnClickListener {
                curIndex = 0
                updateTabs()
            }
            tabTvs.add(this)
        }

        findViewById<TextView>(R.id.inbox_system_tv).apply {
            setOnClickListener {
                curIndex = 1
                updateTabs()
            }
            tabTvs.add(this)
        }

        // Draws the initial underline; it also runs showCurrentFragment a second time, which at
        // this point only hides and re-shows the same fragment.
        updateTabs()
    }

    /**
     * 将Fragment从Activity中隐藏
     */
    private fun detachFragments(transaction: FragmentTransaction) {
        // A null field is skipped, so hiding works before either fragment has been created.
        notificationFragment?.apply {
            transaction.hide(notificationFragment?:return)
        }
        systemMessageFragment?.apply {
            transaction.hide(systemMessageFragment?:return)
        }
    }

}
