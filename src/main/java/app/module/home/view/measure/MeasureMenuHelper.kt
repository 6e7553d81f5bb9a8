package app.module.home.view.measure

import android.content.Context
import app.module.measure.home.presenter.MeasurePresenter
import com.torravel.foreign.base.ShareHelper
import com.torravel.foreign.measure.bean.CompareResultData

/**
 * 测量页菜单的分享：有测量数据时把测量页截图分享出去
 */
object MeasureMenuHelper {

    fun share(context: Context, compareResult: CompareResultData, presenter: MeasurePresenter) {
        if (!compareResult.hasLastMd) return
        presenter.view?.let { ShareHelper.shareViewAsImage(context, it, "measure") }
    }
}
