package app.common.base.utils.text.ext

import android.content.Context

/**
 * 取格式字符串, 用另一个字符串资源作为参数
 */
fun Context.getStringWithArg(formatRes: Int, argRes: Int): String = getString(formatRes, getString(argRes))
