/*
 * A tab fragment for the measure home. While it is shown and a user is logged in, it loads the
 * last measurement through LoadLastMeasuredPresenter and fills in the weight, the time, either an
 * indicator grid or a comparison list, and the compare entry. BoundScaleScan runs only while the
 * fragment is resumed and not hidden. compareWith stores a chosen timestamp, so the next
 * showLastMeasured hands both measurements to ComparePresenter instead of drawing the grid, and
 * compareResultData keeps the shown measurement for the share menu.
 */
package app.module.measure.home.presenter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import app.core.base.view.widget.main.OpenSetGoalClick
import app.core.ui.measure.fragment.action.SystemMessageClickAction
import app.core.ui.measure.view.fragment.MessageEntryClick
import app.module.feature.measure.view.fragment.MessageClickHandler
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.unit.UnitUtils
import app.core.data.measure.store.MeasuredDataStore
import app.core.feature.measure.presenter.compare.ComparePresenter
import app.core.feature.report.items.BmrReportItem
import app.core.feature.report.items.BodyAgeReportItem
import app.core.feature.report.items.BodyFatMassReportItem
import app.core.feature.report.items.BodyFatReportItem
import app.core.feature.report.items.BodyShapeReportItem
import app.core.feature.report.model.ReportData
import app.core.module.measure.result.presenter.LoadLastMeasuredPresenter
import app.core.module.measure.result.view.LoadLastMeasuredView
import app.core.module.model.measure.MeasuredModel
import app.main.common.util.time.date.DateUtils
import app.main.feature.measure.view.holder.FirstMeasureIndicateHolder
import app.main.feature.model.item.IndicateItem
import app.health.main.measure.ui.contract.CompareView
import app.module.common.widget.popup.menu.MenuPresenter
import app.module.home.view.measure.MenuItemClickHandler
import app.module.home.view.measure.RightIconClickHandler
import app.scale.core.measure.view.CompareClickListener
import app.ui.common.measure.compare.adapter.CompareAdapter
import app.ui.common.measure.compare.adapter.CompareFooterModel
import app.ui.common.measure.compare.adapter.CompareTitleModel
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOOo.BaseAdapter
import app.shared.core.physical.adapter.IndicatorAdapter
import com.dravanex.brabelix.R
import com.torravel.foreign.base.TabFragment
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.user.model.UserStore
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip

/**
 * 测量首页: 显示当前用户最近一次的测量结果, 顶部有消息条
 */
open class MeasurePresenter : TabFragment(), LoadLastMeasuredView, CompareView {

    /**
     * Built on first access, which only loadLastMeasured makes.
     */
    private val lastMeasuredPresenter by lazy { LoadLastMeasuredPresenter(this) }

    /**
     * Receives this fragment as its CompareView.
     */
    private val comparePresenter by lazy { ComparePresenter(this) }

    /** 历史记录里选来对比的那次测量(timestamp), 没选时为 null */
    private var comparedTimestamp: Long? = null

    /**
     * requireContext throws when the fragment is not attached, so ctx works only between attach
     * and detach; boundScaleScan keeps the context it got on first use.
     */
    override val ctx: Context get() = requireContext()

    /**
     * TabFragment and an implemented interface both declare startActivity, so Kotlin needs the
     * explicit super<TabFragment> choice; the same goes for startActivityAndFinish.
     */
    override fun startActivity(intent: Intent) = super<TabFragment>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<TabFragment>.startActivityAndFinish(intent)

    override fun getLayoutId(): Int = R.layout.measure_home_fragment

    /** 最近一次的测量, 分享时用 */
    var compareResultData: CompareResultData? = CompareResultData()

    /** 标题栏右侧图标弹出菜单, 点击某项交给 MenuItemClickHandler */
    override fun initViews() {
        // Without a title bar, none of the menu, message entry or goal view is set up.
        val bar = titleBar ?: return
        bar.setRightImage(R.drawable.measure_menu_icon)
        // The menu is built once here, but a MenuItemClickHandler is created on each tap, so it
        // sees the compareResultData and current user as they are at tap time.
        bar.rightIv.setOnClickListener(RightIconClickHandler(MenuPresenter(ctx, (activity as BaseActivity).getThemeColor(), menuItems()) {
            MenuItemClickHandler(ctx, this, compareResultData, UserStore.getCurrentUser())(it)
        }, bar))
        // 标题栏左侧是消息入口; 消息条和它的文字打开消息 (游客模式下消息条另有样式和点击)
        bar.backBtn.setImageResource(R.drawable.measure_message_entry)
        bar.setBackAction(Runnable { MessageEntryClick(ctx)(bar.backBtn) })
        // The cast throws if the title bar's parent is not a RelativeLayout; the message views are
        // looked up in that parent and the goal view is added to it.
        val root = bar.parent as RelativeLayout
        root.findViewById<View>(R.id.measureMessageRl).setOnClickListener(MessageClickHandler(ctx))
        root.findViewById<View>(R.id.measureMessageTv).setOnClickListener(SystemMessageClickAction(ctx))
        // 测量时间下方: 目标体重, 点击去设置
        val goal = _RelativeLayout(ctx)
        goal.id = R.id.measureGoalRl
        goal.addView(TextView(ctx).apply { setText(R.string.set_goal_title) })
        goal.setOnClickListener(OpenSetGoalClick(goal))
        // RelativeLayout applies BELOW only to a sibling, so measureTimeTv must sit in this same
        // parent; the view is aligned to the end edge, 16dp in.
        root.addView(goal, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, R.id.measureTimeTv)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            marginEnd = ctx.dip(16)
        })
    }

    /**
     * The menu shows these strings in this order; the tapped text, not its index, reaches
     * MenuItemClickHandler, so the handler must compare against the same localized strings.
     */
    private fun menuItems(): List<String> = listOf(R.string.share, R.string.detection_manually, R.string.water_record,
            R.string.user_modify_user_info, R.string.data_comparison, R.string.health_report_item,
            R.string.circumference_input, R.string.menu_device).map { getString(it) }

    /** 找绑定的秤, 扫到就开始测量 */
    private val boundScaleScan by lazy { BoundScaleScan(ctx) }

    override fun onResume() {
        super.onResume()
        // A hidden tab still gets onResume, hence the isHidden checks; onHiddenChanged covers
        // later showing and hiding.
        if (!isHidden) loadLastMeasured()
        if (!isHidden) boundScaleScan.start()
    }

    override fun onPause() {
        // Scanning stops on every pause, hidden or not; onResume restarts it when the tab is
        // visible.
        boundScaleScan.stop()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) loadLastMeasured()
        // Hiding stops the scan and showing restarts it, since showing a tab does not call
        // onResume again.
        if (hidden) boundScaleScan.stop() else boundScaleScan.start()
    }

    /** 没有登录的用户时不加载 */
    private fun loadLastMeasured() {
        // Without a logged-in user, the values already on screen stay as they are.
        if (UserStore.getCurrentUser() != null) lastMeasuredPresenter.loadLastMeasured()
    }

    /** 最近一次的体重和测量时间, 没有数据时显示 -- */
    override fun showLastMeasured(model: MeasuredModel?) {
        // With no view, e.g. after onDestroyView, the result is dropped, and compareResultData is
        // not updated either.
        val root = view ?: return
        val data = model?.measuredData
        // compareResultData is updated first, so the share menu uses the measurement now being
        // shown.
        compareResultData?.hasLastMd = data != null
        compareResultData?.lastData = data
        root.findViewById<TextView>(R.id.measureWeightTv).text =
                if (data == null) "--" else UnitUtils.formatWithLabel(data.weight, root.context)
        root.findViewById<TextView>(R.id.measureTimeTv).text =
                data?.measureTime?.let { DateUtils.formatDateTime(it) } ?: ""
        // All stored measurements of that user; below, list[0] counts as the current one and
        // list[1] as the default previous one.
        val list = if (data == null) emptyList() else MeasuredDataStore.getMeasuredDataList(data.userId)
        // The chosen measurement must be in the list and must not be its first entry; e.g. if
        // comparedTimestamp equals list[3].timestamp, compared is list[3], while list[0]'s
        // timestamp yields null and the plain grid.
        val compared = list.firstOrNull { it.timestamp == comparedTimestamp && it !== list[0] }
        if (data != null && compared != null) {
            // Passes the current and the chosen measure times in milliseconds. showIndicates is
            // skipped in this branch, so the RecyclerView keeps its old adapter until
            // updateCompareData sets a new one.
            comparePresenter.loadLocalData(data.userId, data.measureTime.time, compared.measureTime.time)
        } else {
            showIndicates(root.findViewById(R.id.measureIndicateRv), model)
        }
        // The compare entry uses the chosen measurement if there is one, else the second stored
        // one; with a single stored measurement it gets null and hasLastMd false.
        showCompare(root.findViewById(R.id.measureCompareTv), model, compared ?: list.getOrNull(1))
    }

    /** 历史记录(对比模式)里选中了一次测量: 指标换成和它的对比 */
    fun compareWith(timestamp: Long) {
        // Kept across reloads, so each later showLastMeasured compares against it until another
        // timestamp is chosen; while hidden, the reload waits for onHiddenChanged.
        comparedTimestamp = timestamp
        if (!isHidden) loadLastMeasured()
    }

    /** 两次测量的对比: 头部(相隔天数, 体重和体脂变化), 标题行, 每项指标的两次状态和差值 */
    override fun updateCompareData(model: CompareHeadModel, itemModels: ArrayList<CompareItemModel>) {
        // The layout manager is replaced as well, since the grid mode leaves an
        // IndicateGridLayoutManager on this RecyclerView.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.measureIndicateRv) ?: return
        val adapter = CompareAdapter(recyclerView.context)
        adapter.items().add(model)
        adapter.items().add(CompareTitleModel())
        adapter.items().addAll(itemModels)
        adapter.items().add(CompareFooterModel())
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /** 对比: 有上一次测量时, 打开历史记录(对比模式)选一条来比 */
    private fun showCompare(compareTv: TextView, model: MeasuredModel?, previous: MeasuredDataModel?) {
        // Hidden when there is no measurement; a GONE view takes no clicks, so an old listener
        // cannot fire.
        compareTv.visibility = if (model == null) View.GONE else View.VISIBLE
        model ?: return
        // Separate from the share data: here lastData is the measurement to compare against, not
        // the current one.
        val compareData = CompareResultData().apply {
            hasLastMd = previous != null
            lastData = previous
        }
        compareTv.setOnClickListener(CompareClickListener(compareData, activity, ReportData(model.measuredData, model.deviceInfo, ctx)))
    }

    /** 各项指标, 两列的网格; 点开的指标所在行下面是它的说明, 占满整行 */
    private fun showIndicates(recyclerView: RecyclerView, model: MeasuredModel?) {
        val context = recyclerView.context
        val layoutManager = IndicateGridLayoutManager(false, null, context, 2)
        // Five report items in fixed order; with no model the grid is empty.
        val items = if (model == null) emptyList() else listOf(BodyShapeReportItem(context), BodyFatReportItem(context),
                BodyFatMassReportItem(context), BmrReportItem(context), BodyAgeReportItem(context)).map {
            val data = it.createItem(model.measuredData, model.deviceInfo)
            // expandRows is keyed by the IndicateItem object itself, which does not override
            // equals, so the content text belongs to this exact instance.
            IndicateItem(context.getString(it.titleRes), data.value, data.unit, it.typeId, data.color,
                    it.iconRes, data.isValid, data.valueType).also { item -> layoutManager.expandRows[item] = data.content }
        }
        layoutManager.items.addAll(items)
        layoutManager.setMode(1)
        val themeColor = (activity as BaseActivity).getThemeColor()
        // View type 0 (an IndicateItem) uses FirstMeasureIndicateHolder with the theme colour; any
        // other item gets an IndicatorAdapter.TextHolder.
        val adapter = BaseAdapter<Any, Nothing>(items, { type -> if (type == 0) FirstMeasureIndicateHolder(themeColor, layoutManager) else IndicatorAdapter.TextHolder() },
                { item, _ -> if (item is IndicateItem) 0 else 1 })
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        layoutManager.bindAdapter(adapter)
        layoutManager.bindRecyclerView(recyclerView)
    }

    /** 消息条, 页面视图还没建好时为 null */
    fun messageLayout(): RelativeLayout? = view?.findViewById(R.id.measureMessageRl)

    /**
     * Null in the same cases as messageLayout.
     */
    fun messageTextView(): TextView? = view?.findViewById(R.id.measureMessageTv)

    /** 消息条改了样式后重新排版 */
    fun resetLayout() {
        messageLayout()?.requestLayout()
    }

    /** 点了消息条: 收起消息 */
    fun onMessageClick() {
        // Only hides the bar; nothing here shows it again.
        messageLayout()?.visibility = View.GONE
    }
}
