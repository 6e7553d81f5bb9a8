package app.core.main.device.settings.presenter

/**
 * 手环提醒设置(防丢/查找手机)的 presenter 接口; 实现者无需提供成员
 */
interface ReminderSettingPresenter
