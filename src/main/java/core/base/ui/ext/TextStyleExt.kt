package core.base.ui.ext

import android.widget.TextView
import app.common.ui.widget.TextViewUtils

/** 列表项标题样式 */
fun TextView.applyLabelStyle() = TextViewUtils.applyItemStyle(this)

/** 说明文字样式 */
fun TextView.applyDescriptionStyle() = TextViewUtils.applyContentStyle(this)
