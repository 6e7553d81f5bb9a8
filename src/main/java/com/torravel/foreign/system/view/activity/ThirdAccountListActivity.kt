/*
 * Shows the signed-in user's Facebook and Google links as toggle rows and lets the user link or
 * unlink each one. initData builds one row per party, attaches the adapter and asks the presenter
 * for the current links. The presenter answers through showAccounts, markBound and markUnbound,
 * which each rewrite bindStatus on the shared thirdAccountlist and pass it to the adapter again.
 * Toggling a row either asks to confirm an unbind or starts that provider's sign-in, and a
 * successful sign-in binds the returned openId. onActivityResult routes sign-in results back to
 * the helpers, and onDestroy clears ThirdLoginManager.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravel.foreign.base.view.activity.BaseActivity as BaseTitleBarActivity
import com.torravel.foreign.system.model.ThirdAccountListModel
import com.torravel.foreign.system.model.ThirdAccountsBean
import com.torravel.foreign.system.view.adapter.ThirdAccountAdapter
import com.torravel.foreign.user.model.UserStore
import com.dravanex.brabelix.R
import app.core.common.util.helper.text.StringUtils
import core.app.module.login.callback.GoogleLoginListener
import app.client.module.user.facebook.FacebookLoginHelper
import core.app.module.login.thirdparty.GoogleLoginHelper
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ThirdLoginManager
import core.app.module.system.presentation.account.ThirdAccountListPresenter
import core.app.module.system.presentation.account.ThirdAccountListView
import lib.common.core.theme.color.ThemeColorUtils
import common.core.util.ui.toast.ToastMaker
import com.torravel.foreign.other.widget.dialog.MessageDialog
import kotlinx.android.synthetic.main.activity_third_account_list.*

class ThirdAccountListActivity : BaseTitleBarActivity(),
    ThirdAccountListView {

    override val resId: Int
        get() = R.layout.activity_third_account_list

    override fun initData() {
        super.initData()
        // titleBar is nullable, so all of this styling is skipped when the base activity provides
        // none.
        titleBar?.apply {
            setBackgroundColor(Color.WHITE)
            titleTv.text = resources.getString(R.string.third_account)
            titleTv.setTextColor(Color.BLACK)
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setBackAction { finish() }
        }
        "facebook,google".split(",").forEach {
            val itemBean = ThirdAccountsBean()
            itemBean.party = it
            thirdAccountlist.add(itemBean)
        }
        // Adapter and layout manager are lazy, so they are created here on first access.
        thirdAccountRv.adapter = mAdapter
        thirdAccountRv.layoutManager = mManager
        mAdapter.refresh()
        mPresenter.loadThirdAccounts()

        // When isChecked is true the row is treated as linked and the user is asked to confirm an
        // unbind. Otherwise the provider's sign-in starts, and binding happens later in the
        // success listeners below.
        mAdapter.setOnStateChangeListener(object : ThirdAccountAdapter.OnStateChangeListener {
            override fun onStateChange(type: String, isChecked: Boolean) {
                if (isChecked) {
                    val currentColor = ThemeColorUtils.getThemeColor(ctx)
                    var partyName = ""
                    var message = ""
                    when (type) {
                        "facebook" -> {
                            partyName = "facebook"
                            // formatString puts the provider's display name into the unbind
                            // message template.
                            message = StringUtils.formatString(resources.getString(R.string.third_account_unbind_msg),"FaceBook")
                        }
                        "google" -> {
                            partyName = "google"
                            message = StringUtils.formatString(resources.getString(R.string.third_account_unbind_msg),"Google" )
                        }
                    }
                    // Only the second button (index 1, labelled sure) calls unbind; cancel or
                    // dismissing the dialog leaves the link as it is.
                    MessageDialog.Builder().setContext(ctx)
                            .setTitle(resources.getString(R.string.third_account_unbind_title))
                            .setContent(message)
                            .setButtonTexts(getString(R.string.cancel), getString(R.string.sure))
                            .setClickListener { if (it == 1) mPresenter.unbind(partyName) }
                            .setCancelable(true)
                            .build()
                            .show()
                } else {
                    when (type) {
                        "facebook" -> {
                            mFaceBookLoginHelper.login()
                        }
                        "google" -> {
                            mGoogleLoginHelper.signIn()
                        }
                    }
                }
            }
        })
        // Google sign-in reports back through ThirdLoginManager rather than through the helper. On
        // success the openId is bound under party google, and a local broadcast with action
        // broadcast_h5_finish is sent.
        ThirdLoginManager.setGoogleLoginListener(object : GoogleLoginListener {
            override fun onSuccess(openId: String, email: String) {
                mPresenter.bind("google", openId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_h5_finish"))
            }

            override fun onMessage(msg: String?) {
            }

            override fun onCancel() {
            }

            // A toast appears only when a message is present; message and cancel callbacks do
            // nothing.
            override fun onError(msg: String?) {
                msg?.apply {
                    ToastMaker.show(this@ThirdAccountListActivity, msg)
                }
            }

        })
        // Mirrors the Google listener, binding the openId under party facebook.
        mFaceBookLoginHelper.setFacebookListener(object : FacebookLoginHelper.FacebookListener {
            override fun onCancel() {
            }

            override fun onError(msg: String?) {
                msg?.apply { ToastMaker.show(this@ThirdAccountListActivity, msg) }

            }

            override fun onSuccess(openId: String, email: String) {
                mPresenter.bind("facebook", openId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_h5_finish"))
            }
        })
    }

    // All collaborators are lazy, so declaring them after initData is fine. Each one is built on
    // first use there, with this activity passed in.
    private val mManager by lazy { LinearLayoutManager(this) }
    private val mAdapter by lazy { ThirdAccountAdapter(this) }
    private val mPresenter by lazy { ThirdAccountListPresenter(this) }
    private val mFaceBookLoginHelper by lazy { FacebookLoginHelper(this) }
    private val mGoogleLoginHelper by lazy { GoogleLoginHelper(this) }

    // The one list shared by the adapter and all three presenter callbacks; each callback changes
    // entries in place and then hands the same list to setData.
    private val thirdAccountlist = arrayListOf<ThirdAccountsBean>()
    override fun initViews() {
        super.initViews()
    }

    // Nothing happens when there is no current user. If the user cannot bind third-party accounts,
    // every row gets -1. Otherwise a row gets 1 when bean.accounts has an entry with the same
    // party, and 0 if not. For example, accounts holding only google gives google 1 and facebook
    // 0, and a null or empty list gives 0 to both.
    override fun showAccounts(bean: ThirdAccountListModel) {
        val user = UserStore.getCurrentUser()
        user?.let {
            var accountsList = bean.accounts
            // bind status: 1 bound, 0 not bound, -1 not bindable for this user
            thirdAccountlist.forEach { thirdAccount ->
                if (user.canBindThirdAccount()) {
                    if (accountsList.isNullOrEmpty()) {
                        thirdAccount.bindStatus = 0
                    } else {
                        val boundAccount = accountsList.find {
                            it.party == thirdAccount.party
                        }
                        if (boundAccount != null) {
                            thirdAccount.bindStatus = 1
                        } else {
                            thirdAccount.bindStatus = 0
                        }
                    }
                } else {
                    thirdAccount.bindStatus = -1
                }
            }
            mAdapter.setData(thirdAccountlist)
        }
    }

    // Sets status 1 on every row whose party matches exactly. An unknown party changes no row, but
    // the adapter still receives the list again.
    override fun markBound(party: String) {
        thirdAccountlist.forEach {
            if (it.party == party) {
                it.bindStatus = 1
            }
        }
        mAdapter.setData(thirdAccountlist)
    }

    // Counterpart of markBound that sets matching rows back to 0.
    override fun markUnbound(party: String) {
        thirdAccountlist.forEach {
            if (it.party == party) {
                it.bindStatus = 0
            }
        }
        mAdapter.setData(thirdAccountlist)
    }

    companion object {
        @JvmStatic
        fun intentFor(ctx: Context) = Intent(ctx, ThirdAccountListActivity::class.java)
    }

    override fun goToIntent(intent: Intent) {
    }

    // Exposes this activity as the context used above for the theme color and the dialog.
    override val ctx: Context
        get() = this

    // Forwards to the base activity's startActivity, naming that supertype explicitly.
    override fun startActivity(intent: Intent) = super<BaseTitleBarActivity>.startActivity(intent)

    // Results with request code 456 go to the Google helper, and every other result goes to the
    // Facebook callback manager when one exists. The base implementation runs afterwards in both
    // cases.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 456){
            mGoogleLoginHelper.handleResult(data!!)
        }else{
            mFaceBookLoginHelper.getCallbackManager()?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears ThirdLoginManager, where initData registered the Google listener.
        ThirdLoginManager.clear()
    }
}
