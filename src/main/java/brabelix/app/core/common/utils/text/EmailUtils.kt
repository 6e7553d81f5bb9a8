/*
 * Static email checks. isEmailAllowed accepts only character codes 33 to 126, so any space or
 * non-ASCII letter fails it, while an empty string passes.
 */
package brabelix.app.core.common.utils.text

import android.text.TextUtils
import android.util.Patterns

/**
 * 邮箱检查
 */
object EmailUtils {

    @JvmStatic
    fun isEmpty(email: String?): Boolean = TextUtils.isEmpty(email)

    @JvmStatic
    fun isEmailFormat(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** 服务器只收 ASCII 可见字符的地址 */
    @JvmStatic
    fun isEmailAllowed(email: String): Boolean = email.all { it.code in 33..126 }
}
