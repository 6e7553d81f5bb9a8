package app.core.main.device.settings.presenter

/**
 * 手环提醒设置 (防丢提醒, 查找手机) 的 presenter
 */
interface ReminderSettingPresenter
