package app.module.measure.home.presenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.base.unit.UnitUtils
import app.core.module.measure.result.presenter.LoadLastMeasuredPresenter
import app.core.module.measure.result.view.LoadLastMeasuredView
import app.core.module.model.measure.MeasuredModel
import app.main.common.util.time.date.DateUtils
import com.dravanex.brabelix.R
import com.torravel.foreign.base.TabFragment
import com.torravel.foreign.user.model.UserStore

/**
 * 测量首页: 显示当前用户最近一次的测量结果, 顶部有消息条
 */
open class MeasurePresenter : TabFragment(), LoadLastMeasuredView {

    private val lastMeasuredPresenter by lazy { LoadLastMeasuredPresenter(this) }

    override val ctx: Context get() = requireContext()

    override fun startActivity(intent: Intent) = super<TabFragment>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<TabFragment>.startActivityAndFinish(intent)

    override fun getLayoutId(): Int = R.layout.measure_home_fragment

    override fun initViews() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) loadLastMeasured()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadLastMeasured()
    }

    /** 没有登录的用户时不加载 */
    private fun loadLastMeasured() {
        if (UserStore.getCurrentUser() != null) lastMeasuredPresenter.loadLastMeasured()
    }

    /** 最近一次的体重和测量时间, 没有数据时显示 -- */
    override fun showLastMeasured(model: MeasuredModel?) {
        val root = view ?: return
        val data = model?.measuredData
        root.findViewById<TextView>(R.id.measureWeightTv).text =
                if (data == null) "--" else UnitUtils.formatWithLabel(data.weight, root.context)
        root.findViewById<TextView>(R.id.measureTimeTv).text =
                data?.measureTime?.let { DateUtils.formatDateTime(it) } ?: ""
    }

    /** 消息条, 页面视图还没建好时为 null */
    fun messageLayout(): RelativeLayout? = view?.findViewById(R.id.measureMessageRl)

    fun messageTextView(): TextView? = view?.findViewById(R.id.measureMessageTv)

    /** 消息条改了样式后重新排版 */
    fun resetLayout() {
        messageLayout()?.requestLayout()
    }

    /** 点了消息条: 收起消息 */
    fun onMessageClick() {
        messageLayout()?.visibility = View.GONE
    }
}
