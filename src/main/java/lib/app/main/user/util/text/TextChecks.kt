/*
 * Small checks on user-entered text, plus a helper that shows HTML tags in string resources as
 * styled text.
 */
package lib.app.main.user.util.text

import android.content.Context
import android.text.Html

/**
 * 密码格式: 6 到 16 位, 不含空白字符
 */
fun isPasswordValid(password: String): Boolean = password.length in 6..16 && password.none { it.isWhitespace() }

/**
 * True for any non-null, non-empty string; a string of spaces counts as text.
 */
fun isNotEmptyText(text: String?): Boolean = !text.isNullOrEmpty()

/** 字符串资源里的 HTML 标记(加粗等)显示为样式 */
fun Context.getStyledString(resId: Int): CharSequence = Html.fromHtml(getString(resId), Html.FROM_HTML_MODE_LEGACY)
