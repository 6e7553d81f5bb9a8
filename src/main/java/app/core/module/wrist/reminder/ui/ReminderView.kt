package app.core.module.wrist.reminder.ui

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.SocialItem

/**
 * 智能提醒设置界面
 */
interface ReminderView : BasePresenter.View {
    /**
     * 返回各应用的提醒行及总开关
     */
    fun onSettingList(list: ArrayList<SocialItem>, masterSwitch: Boolean)
}
