package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.user.model.UserStore
import app.module.feature.common.util.storage.SpHelper as PreferenceStore
import app.common.core.system.account.delete.DeleteAccountPresenter
import app.common.core.system.account.delete.DeleteAccountView
import com.torravel.foreign.user.model.UserManager
import app.common.core.util.drawable.DrawableUtils
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.base.view.activity.BaseActivity as TitleBarActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.dravanex.brabelix.R

class DeleteAccountActivity: TitleBarActivity(), DeleteAccountView, View.OnClickListener {

    private val presenter: DeleteAccountPresenter by lazy {
        DeleteAccountPresenter(this)
    }

    /**
     * Returns the activity itself, so the dialog and presenter get an Activity context.
     */
    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<TitleBarActivity>.startActivity(intent)


    override fun initViews() {
        super.initViews()
        setupViews()
    }
    private fun setupViews() {
        val titleBar = this.titleBar
        if(titleBar != null){
            titleBar.titleTv.text = resources.getString(R.string.SystemViewController_delete_account)
            titleBar.setBackAction { finish() }
        }
        findViewById<Button>(R.id.delete_account).setOnClickListener(this)
    }

    private var deleteDialog : Dialog? = null
    override fun onClick(view: View?) {
        if(null != view){
            when(view.id){
                R.id.delete_account ->{

                    // The dialog is built once and reused on later clicks.
                    if(deleteDialog == null){
                        deleteDialog = MessageDialog.Builder().setContent(R.string.delete_account_warn_again)
                        .setButtonTexts(R.string.cancel,R.string.MyDeviceViewController_delete)
                            .setContext(ctx)
                            .setClickListener(object : BaseDialog.ButtonClickListener{
                            override fun onClick(i: Int) {
                                // 1 is the delete button
                                if(i == 1){
                                    presenter.deleteAccount()
                                }
                            }
                        }).build()
                    }
                    // Shows only when not already showing; if the dialog is null, nothing is
                    // shown.
                    if(deleteDialog?.isShowing == false){
                        deleteDialog?.show()
                    }
                }
            }
        }
    }

    override fun initThemeColor() {
        // Runs after super, so the red background is set last.
        super.initThemeColor()
        val deleteBtn = findViewById<Button>(R.id.delete_account)
        deleteBtn.background = DrawableUtils.createBackground(Color.RED)
    }

    private fun logout() {
        // The request session is cleared before UserManager.logout, so the deleted account's
        // session is not kept.
        UserManager.setSession(null)
        UserManager.logout(this)

        // notify other components that the user has logged out
        val intent = Intent("kit_new_action_user_logout")
        // Local broadcasts stay inside this app; receivers must register this exact action string.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDeleteAccountSuccess() {
         // On success, clears the remembered password and login account and sets the
         // "delete_account" flag, then wipes stored user data, before the session ends.
         PreferenceStore.saveValue("KEY_REMIND_PSD", false, 0L, 1)
         PreferenceStore.saveValue("KEY_ACCOUNT_PSD", "", 0L, 1)
         PreferenceStore.saveValue("login_account", "", 0L, 1)
         PreferenceStore.saveValue("delete_account", true, 0L, 1)
        UserStore.clear()
         logout()
    }

    /**
     * Does nothing; navigation requests are ignored here.
     */
    override fun navigate(intent: Intent) {
    }

    protected override val resId: Int
        get() = R.layout.delete_account_activity

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent{
            return Intent(context,DeleteAccountActivity::class.java)
        }
    }

}
