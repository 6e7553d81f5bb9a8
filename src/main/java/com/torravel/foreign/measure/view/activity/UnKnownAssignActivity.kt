package com.torravel.foreign.measure.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafito0.brabelix0Omegafitmegafito.UnknownAssignAdapter
import app.scale.core.measure.presenter.device.UserListPresenter as UnknownAssignPresenter
import app.scale.core.measure.presenter.device.UserListView as UnknownAssignView
import sdk.ble.common.utils.LogUtils
import app.common.core.util.drawable.DrawableUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.user.model.UserModel
import com.dravanex.brabelix.R
import org.jetbrains.anko.textColor

class UnKnownAssignActivity:BaseActivity(), UnknownAssignView
{
    companion object
    {
        const val EXTRA_DATA="extra_data"
        fun createIntent(context:Context, selectDataList:ArrayList<UnKnownData>):Intent{
            return Intent(context,UnKnownAssignActivity::class.java)
                .putExtra(EXTRA_DATA,selectDataList)
        }
    }
    private val presenter by lazy { UnknownAssignPresenter(this) }
    lateinit var mList:ArrayList<UserModel>
    lateinit var mData:ArrayList<UnKnownData>
    override fun showUserList(list: ArrayList<UserModel>) {
        mList=list
        // Each delivered list gets a new adapter, so the selection state starts over.
        mAdapter= UnknownAssignAdapter(context, mList,themeColor)
        mRv.layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        mRv.adapter=mAdapter
    }
    lateinit var mRv: RecyclerView
    lateinit var mOkBtn:Button
    lateinit var mAdapter:UnknownAssignAdapter
    override fun onIntentReceived(intent: Intent) {

    }
    override val ctx: Context
        get() = this
    override fun onAssignError() {

    }
    override fun initViews() {
        // The extra must be set, as createIntent does, or the non-null assertion throws before any
        // view is set up.
        mData=intent.getParcelableArrayListExtra(EXTRA_DATA)!!
        titleBar?.run {
            setTitle(getString(R.string.select_user))
            titleTv.textColor=Color.BLACK
        }
        mRv=findViewById(R.id.recycleView)
        mOkBtn=findViewById(R.id.sureBtn)
        mOkBtn.background=DrawableUtils.createButtonBackground(themeColor)
        // The handler reads mList, which only showUserList sets. If no user is selected, nothing
        // is assigned and the screen stays open.
        mOkBtn.setOnClickListener({
            LogUtils.log("UnKnownAssignActivity",mList.toString())
            // Assign the data to the first selected user, if any
            mList.find { it.selected }?.also {userModel ->
                presenter.deleteUnknownData(mData,userModel.userId)
            }
        })
        // Users load only after mRv is found, because showUserList writes to mRv and would fail on
        // the unset lateinit.
        presenter.initData()
    }

    override val resId: Int
        get() = R.layout.activity_unknown_assign
    // RESULT_OK lets the caller tell a finished assignment from a back press.
    override fun onAssignSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
