package app.main.common.ext

import android.content.Context
import app.core.common.util.UIUtils
import org.jetbrains.anko._LinearLayout

/** 建一个横向的 Anko 线性布局(子视图用 lparams), 给 ankoView 用 */
val linearLayoutFactory: (Context) -> _LinearLayout = { _LinearLayout(it) }

/** 应用的主题色 */
fun Context.themeColor(): Int = UIUtils.getThemeColor(this)
