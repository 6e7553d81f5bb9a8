/*
 * Shows the current user's heart-rate history as a vertical list. initViews takes the user's id,
 * styles the title bar, builds the list with an empty adapter, then asks the presenter to load
 * data for that id. The presenter answers through onHeartDataList, which decorates the list from
 * the same data and hands it to the adapter.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.wristband.ui.heart.adapter.BraceletHeartAdapter
import app.core.module.wrist.heart.presenter.impl.HeartDataPresenter as BraceletHeartPresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.HeartDataCallback as BraceletHeartView
import com.torravel.foreign.base.view.activity.BaseActivity as BaseTitleBarActivity
import com.torravel.foreign.user.model.CurUser as UserModelStore
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.dravanex.brabelix.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletHeartActivity : BaseTitleBarActivity(), BraceletHeartView {
    override val resId: Int
        get() = R.layout.activity_bracelet_heart

    override val ctx: Context
        get() = this

    override fun onIntentReceived(intent: Intent) {
    }

    override fun startActivity(intent: Intent) = super<BaseTitleBarActivity>.startActivity(intent)

    // server id of the current user
    private var mServerId: Long = 0

    /**
     * Built on first access with this activity as its callback target; that first access is the
     * load call in initViews.
     */
    private val mPresenter: BraceletHeartPresenter by lazy {
        BraceletHeartPresenter(this)
    }

    private lateinit var mHeartRv: RecyclerView

    private lateinit var mAdapter: BraceletHeartAdapter

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, BraceletHeartActivity::class.java)
        }
    }

    override fun initViews() {
        // The double-bang throws if no user is current, so this screen requires one.
        val user = UserModelStore.instance.currentUser()!!
        mServerId = user.userId
        initView()
        // Runs after initView because the callback touches mHeartRv and mAdapter, which would be
        // uninitialised before then.
        mPresenter.loadHeartData(mServerId)
    }

    private fun initView() {
        val titleBar = this.titleBar
        // Only the title bar styling depends on a title bar; the list setup below runs either way.
        if (titleBar != null) {
            titleBar.setBackground(titleBar.resources.getDrawable(R.color.color_389691))
            val title = getString(R.string.TabBar_wristband)
            titleBar.setTitle(title)
            titleBar.titleTv.textColor = Color.WHITE
            titleBar.backBtn.imageResource = R.drawable.btn_back
            titleBar.setBackAction {
                finish()
            }
        }
        mHeartRv = findViewById<RecyclerView>(R.id.heart_rv)
        mHeartRv.layoutManager = LinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        // Starts empty; rows appear only once onHeartDataList refreshes it.
        mAdapter = BraceletHeartAdapter(context, ArrayList<WristHistoryDataResult.BraceletHeartData>())
        mHeartRv.adapter = mAdapter
    }

    override fun onHeartDataList(dstList: java.util.ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        // Each call adds another decoration and none is removed here, so repeated callbacks stack
        // them.
        mHeartRv.addItemDecoration(com.torravel.foreign.wrist.widget.BraceletHeartDecoration(context, dstList))
        mAdapter.refresh(dstList)
    }
}
