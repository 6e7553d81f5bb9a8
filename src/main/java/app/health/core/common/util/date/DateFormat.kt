package app.health.core.common.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// 服务器使用的时间格式
fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)
