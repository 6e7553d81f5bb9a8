package app.main.module.presentation.system.presenter

/**
 * 反馈列表的一项: 显示的文字和反馈类型 (0 其他, 2 使用, 3 建议, 4 收不到邮箱验证码, 5 秤连接问题)
 */
data class FeedBackItem(val name: String, val type: Int)
