/*
 * Shows the current user's bracelet activity as a vertical list. The user id is read when the
 * activity object is constructed, and initViews sets up the title bar and RecyclerView before
 * asking the presenter to load data for that id. onArrayList, the list callback this activity
 * implements and hands to the presenter, refills the adapter's list and adds a divider decoration
 * once.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.bracelet.active.BraceletActiveAdapter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo.BraceletSportPresenter as BraceletActivePresenter
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.ArrayListCallback as BraceletActiveView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser as CurrentUserStore
import com.torravel.foreign.wrist.widget.ActiveDivider
import com.dravanex.brabelix.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class BraceletActiveActivity : BaseActivity(), BraceletActiveView {


    private lateinit var mActiveRv: RecyclerView
    private var mActiveDivider: ActiveDivider? = null
    /**
     * Created on first access, with this activity passed as the callback view.
     */
    private val mPresenter by lazy { BraceletActivePresenter(this) }
    /**
     * Stays 0 only until the init block assigns the current user's id.
     */
    private var mServerId: Long = 0
    /**
     * Starts with an empty list that onArrayList later fills in place; the adapter also receives
     * the presenter.
     */
    private val mAdapter by lazy { BraceletActiveAdapter(context, ArrayList(), mPresenter) }

    companion object {

        fun createIntent(context: Context) = Intent(context, BraceletActiveActivity::class.java)
    }

    init {
        // The !! throws a NullPointerException during construction if getCurrentUser returns null,
        // so the activity cannot be built without a current user.
        val currentUser = CurrentUserStore.getCurrentUser()!!

        mServerId = currentUser.userId
    }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_bracelet_active

    override fun initViews() {
        initView()
        // initView must run first, because onArrayList reads the lateinit mActiveRv and would throw if
        // it were unassigned.
        mPresenter.loadData(mServerId)
    }

    private fun initView() {
        mActiveRv = findViewById(R.id.active_rv)

        titleBar?.apply {
            setTitle(getString(R.string.TabBar_wristband))
            titleTv.textColor = Color.WHITE
            backBtn.backgroundResource = R.drawable.btn_back
            background = resources.getDrawable(R.color.color_3aad76)
            setBackAction { finish() }

            // the chart icon opens the statistics screen
            setRightImage(R.drawable.icon_chart); setRightClickAction({
                startActivity(BraceletActiveStatisticalActivity.newIntent(context))
            })
        }

        mActiveRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mActiveRv.adapter = mAdapter


    }

    override fun onArrayList(arrayList: ArrayList<Any>) {
        // The divider is created and added only once, so repeated onArrayList calls don't stack
        // decorations; it keeps the list passed on the first call.
        if (mActiveDivider == null) {
            mActiveDivider = ActiveDivider(context, arrayList)
            mActiveRv.addItemDecoration(mActiveDivider!!)
        }

        // The adapter's own list is cleared and refilled rather than replaced, and
        // notifyDataSetChanged redraws every row because the whole contents may have changed.
        mAdapter.list.apply {
            clear()
            addAll(arrayList)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onIntentReceived(intent: Intent) {

    }

    /**
     * The super<BaseActivity> qualifier explicitly delegates to BaseActivity's startActivity.
     */
    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

}
