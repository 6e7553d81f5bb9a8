/*
 * Starts ShareDataActivity with the last measurement's userId and timestamp only when
 * CompareResultData both holds lastData and has hasLastMd set; otherwise it returns without any
 * feedback.
 */
package app.module.home.view.measure

import android.content.Context
import app.module.measure.home.presenter.MeasurePresenter
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.activity.ShareDataActivity

/**
 * 测量页菜单的分享：有测量数据时打开最近一次测量的分享页 (数据卡片可存到相册或分享)
 */
object MeasureMenuHelper {

    fun share(context: Context, compareResult: CompareResultData, presenter: MeasurePresenter) {
        val md = compareResult.lastData ?: return
        if (!compareResult.hasLastMd) return
        context.startActivity(ShareDataActivity.newIntent(context, md.userId, md.timestamp))
    }
}
