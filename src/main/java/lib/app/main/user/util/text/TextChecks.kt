package lib.app.main.user.util.text

/**
 * 密码格式: 6 到 16 位, 不含空白字符
 */
fun isPasswordValid(password: String): Boolean = password.length in 6..16 && password.none { it.isWhitespace() }
