package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.module.wrist.reminder.contract.presenter.IntelligentReminderPresenter
import app.core.module.wrist.reminder.ui.ReminderView
import app.feature.device.reminder.adapter.SmartReminderAdapter
import app.feature.device.reminder.adapter.holder.item.CommonViewHolder
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.SocialItem

/**
 * 智能提醒: 总开关和各应用的提醒开关, 离开时保存
 */
class SmartReminderActivity : BaseActivity(), ReminderView, CommonViewHolder.OnSmsClickListener {

    companion object {
        fun getCallIntent(context: Context): Intent = Intent(context, SmartReminderActivity::class.java)
    }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_smart_reminder

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    private val presenter by lazy { IntelligentReminderPresenter(this) }

    private lateinit var adapter: SmartReminderAdapter

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.wristbandSetSmartReminders))
        val recyclerView = findViewById<RecyclerView>(R.id.smart_reminder_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SmartReminderAdapter(this, ArrayList(), presenter, getThemeColor(), this)
        recyclerView.adapter = adapter
        presenter.initData()
    }

    /** 总开关一行在最上面, 下面是各应用 */
    override fun onSettingList(list: ArrayList<SocialItem>, masterSwitch: Boolean) {
        val rows = arrayListOf<Any>(masterSwitch)
        rows.addAll(list)
        adapter.replaceList(rows)
    }

    // 列表里没有短信一行
    override fun onSmsClick() {
    }

    override fun onPause() {
        presenter.saveSettings()
        super.onPause()
    }
}
