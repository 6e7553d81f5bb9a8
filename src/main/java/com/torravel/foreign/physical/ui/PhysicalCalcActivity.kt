/*
 * Shows a physical calculation report split across two indicator grids. initViews stores per-user
 * preference flags and, if the describe flag is set, puts an icon in the title bar that opens
 * PhysicalDescribeActivity. It then connects each RecyclerView to its own adapter and grid layout
 * manager, both grids sharing one item decoration, and finally asks the presenter to load data.
 * renderReport divides the report items between the two grids and resets each layout before
 * handing its adapter new data.
 */
package com.torravel.foreign.physical.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View

import app.shared.core.physical.adapter.IndicatorAdapter
import app.shared.core.physical.keys.PhysicalKeys
import app.shared.core.physical.mvp.presenter.PhysicalCalcPresenter
import app.shared.core.physical.mvp.view.PhysicalCalcView
import app.core.feature.report.model.ReportData
import app.core.feature.report.model.ReportItemData
import app.main.common.util.time.date.DateUtils
import app.module.feature.common.util.storage.SpHelper
import app.shared.core.widget.recycler.decoration.grid.GridItemDecoration
import lib.common.core.theme.color.ThemeColorUtils

import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.user.model.CurUser
import com.dravanex.brabelix.R

import kotlinx.android.synthetic.main.activity_physical_calc.*

import org.jetbrains.anko.dip

class PhysicalCalcActivity : BaseActivity(), PhysicalCalcView {

    override val resId: Int
        get() = R.layout.activity_physical_calc

    /**
     * This one decoration is passed to both layout managers and added to both RecyclerViews, with
     * its 30dp spacing converted to pixels through the activity context.
     */
    val gridItemDecoration: GridItemDecoration by lazy {
        GridItemDecoration.Builder()
                .setSpace(context.dip(30))
                .setShowLastLine(true)
                .setLineWidth(1.0f)
                .setColor(ThemeColorUtils.getDividerColor(context))
                .build()
    }

    /**
     * Each adapter gets the layout manager of its own grid, and initViews binds that manager back
     * to the same adapter and RecyclerView, so the pair here and the pair below must stay matched.
     */
    val indicateGridLayoutManager by lazy { IndicateGridLayoutManager(false, gridItemDecoration, context, COLUMN) }
    val indicatorAdapter by lazy { IndicatorAdapter(context, indicateGridLayoutManager, getThemeColor()) }

    val indicateGridLayoutManager1 by lazy { IndicateGridLayoutManager(false, gridItemDecoration, context, COLUMN) }
    val indicatorAdapter1 by lazy { IndicatorAdapter(context, indicateGridLayoutManager1, getThemeColor()) }

    /**
     * The presenter is built lazily with this activity as its view, so it is created on first use
     * in initViews.
     */
    val physicalCalcPresenter by lazy { PhysicalCalcPresenter(this) }

    override fun navigate(intent: Intent) {

    }

    /**
     * Exposes the activity itself as the view's Context.
     */
    override val ctx: Context
        get() = this

    override fun renderReport(reportData: ReportData?) {
        measureTimeTv.text = DateUtils.formatDate(reportData!!.md.measureTime, 1, 3)
        // items of type 2 or 3 go to the first grid, all others to the second
        val listTemp: MutableList<ReportItemData> = arrayListOf()
        val listTemp2: MutableList<ReportItemData> = arrayListOf()
        reportData.list.forEach {
            if (it.type == 2 || it.type == 3) {
                listTemp.add(it)
            } else {
                listTemp2.add(it)
            }
        }

        // Both grids are switched to mode 1 before their layouts are reset.
        indicateGridLayoutManager.setMode(1)
        indicateGridLayoutManager1.setMode(1)

        // Typed as Any because it also holds a trailing String: for example, three items of type 2
        // or 3 give a four-entry list whose last entry is the estimated-reference text, while
        // setIndicators receives only the three items.
        val list1 = arrayListOf<Any>()
        indicatorAdapter.setIndicators(listTemp)
        indicatorAdapter1.setIndicators(listTemp2)
        list1.addAll(listTemp)
        list1.add(getString(R.string.data_estimated_reference))
        val list2 = arrayListOf<Any>()
        list2.addAll(listTemp2)

        // Each layout manager is reset before its adapter gets the new list.
        indicateGridLayoutManager.resetLayout()
        indicatorAdapter.resetData(list1)
        indicateGridLayoutManager1.resetLayout()
        indicatorAdapter1.resetData(list2)
    }

    override fun initViews() {

        titleBar!!.setTitle(getString(R.string.physique_alculation))

        intent.apply {
            // The extra defaults to false, so the one-argument getIntent never sets SHOW_DESC_KEY,
            // but once it has been stored as true, later launches for the same user id show the
            // icon too.
            if (getBooleanExtra(WITH_CHECK, false)) {
                SpHelper.saveValue(
                        PhysicalKeys.SHOW_DESC_KEY,
                        true,
                        CurUser.getCurUser()!!.userId
                )
            }
        }

        // Written on every launch, keyed by the current user's id.
        SpHelper.saveValue(
                PhysicalKeys.CALC_OPENED_KEY,
                true,
                CurUser.getCurUser()!!.userId
        )

        // the describe entry is only offered once the user has been through the check
        if (SpHelper.getBooleanValue(
                        PhysicalKeys.SHOW_DESC_KEY,
                        false,
                        CurUser.getCurUser()!!.userId)) {
            titleBar!!.rightIv.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.icon_show_desc))
            titleBar!!.rightIv.setOnClickListener {
                startActivity(PhysicalDescribeActivity.newIntent(this))
            }
        }

        recyclerView.apply {
            adapter = indicatorAdapter
            layoutManager = indicateGridLayoutManager
            overScrollMode = View.OVER_SCROLL_NEVER

            addItemDecoration(gridItemDecoration)
        }
        // Binding happens after the adapter and layout manager are assigned, and the second grid
        // below repeats the same order.
        indicateGridLayoutManager.bindAdapter(indicatorAdapter)
        indicateGridLayoutManager.bindRecyclerView(recyclerView)


        recyclerView1.apply {
            adapter = indicatorAdapter1
            layoutManager = indicateGridLayoutManager1
            overScrollMode = View.OVER_SCROLL_NEVER

            addItemDecoration(gridItemDecoration)
        }
        indicateGridLayoutManager1.bindAdapter(indicatorAdapter1)
        indicateGridLayoutManager1.bindRecyclerView(recyclerView1)


        // Loading is requested last, once both grids are connected.
        physicalCalcPresenter.loadData()
    }

    companion object {

        val WITH_CHECK = "WITH_CHECK"

        /**
         * Column count used by both grid layout managers.
         */
        val COLUMN = 3

        fun getIntent(context: Context) = Intent(context, PhysicalCalcActivity::class.java)

        /**
         * Only this overload adds the WITH_CHECK extra.
         */
        fun getIntent(context: Context, withCheck: Boolean) =
                Intent(context, PhysicalCalcActivity::class.java).also { it.putExtra(WITH_CHECK, withCheck) }
    }
}
