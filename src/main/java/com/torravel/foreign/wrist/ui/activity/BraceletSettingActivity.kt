package com.torravel.foreign.wrist.ui.activity

/**
 * 手环设置页的刷新广播 action（设置页本身不在本构建中）
 */
class BraceletSettingActivity {
    companion object {
        const val action = "action_bracelet_setting_refresh"
    }
}
