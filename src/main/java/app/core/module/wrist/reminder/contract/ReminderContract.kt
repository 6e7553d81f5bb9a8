package app.core.module.wrist.reminder.contract

/**
 * 智能提醒设置的 presenter
 */
interface ReminderContract
