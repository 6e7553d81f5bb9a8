package app.main.core.presentation.retrieve

/**
 * 找回账号时提交的一项: 参数名和值
 */
data class RetrieveData(val key: String, val value: String)
