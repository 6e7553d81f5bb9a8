/*
 * Collects an e-mail address and a user name, checks that neither is empty, and sends both to
 * RetrievePresenter.updateDatas as two key/value RetrieveParam entries. The presenter answers
 * through this view's IRetrieveView callbacks. On onUpdateSuccess the activity saves both values
 * with SpHelper and moves on to RetrieveStepSecondActivity, finishing itself. accountEmail is the
 * shared state: it is seeded from the "key_user_email" extra, replaced on each valid submit, and
 * read back when the update succeeds.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.torravel.foreign.base.view.activity.BaseActivity as TitleBarActivity
import app.module.feature.common.util.storage.SpHelper
import app.main.core.presentation.retrieve.RetrieveView as IRetrieveView
import app.main.core.presentation.retrieve.RetrieveData as RetrieveParam
import app.main.core.presentation.retrieve.RetrievePresenter
import app.common.core.util.drawable.DrawableUtils
import common.core.util.ui.toast.ToastMaker
import com.dravanex.brabelix.R
import kotlinx.android.synthetic.main.retrieve_step1_activity.*

// First step of account retrieval: asks for the e-mail address and the user name.
class RetrieveStepFirstActivity : TitleBarActivity(), IRetrieveView {
    override val needLogin = false
    var accountEmail = ""

    val present: RetrievePresenter =
        RetrievePresenter(this)

    override val resId: Int
        get() = R.layout.retrieve_step1_activity

    override fun initViews() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_first))
        // A missing extra becomes an empty string, so the e-mail field starts blank.
        accountEmail = intent.getStringExtra("key_user_email") ?: ""
        loginEmailAddressEt.setText(accountEmail)
        retrieve_step1_btn.setOnClickListener {
            val email = loginEmailAddressEt.text.toString()
            val username = loginUserName.text.toString()
            // The e-mail is checked first, so when both fields are empty only the e-mail prompt is
            // shown.
            if (TextUtils.isEmpty(email)) {
                ToastMaker.show(
                    ctx,
                    getString(R.string.feedBack_email_address_prompt)
                )
            } else if (TextUtils.isEmpty(username)) {
                ToastMaker.show(
                    ctx,
                    getString(R.string.RegisterViewController_usernameIsEmpty)
                )
            } else {
                // Storing the submitted address here lets onUpdateSuccess save what was sent
                // rather than the value from the intent.
                accountEmail = email
                val list = listOf(
                    RetrieveParam("email", email),
                    RetrieveParam(
                        "account_name",
                        username
                    )
                )
                // No request is sent unless both fields are non-empty.
                present.updateDatas(0, list)
            }
        }
    }

    override fun onIntentReceived(intent: Intent) {
    }

    override fun startActivity(intent: Intent) = super<TitleBarActivity>.startActivity(intent)

    override val ctx: Context
        get() = context

    override fun onUpdateSuccess() {
        val preferences = SpHelper
        preferences.saveValue("key_user_email", accountEmail, 0L, 1)
        // The user name is read from the field again at success time rather than captured at
        // submit time.
        preferences.saveValue("key_user_name", loginUserName.text.toString(), 0L, 1)
        navigateAndFinish(RetrieveStepSecondActivity.getCallIntent(ctx))
    }

    override fun initThemeColor() {
        retrieve_step1_btn.background = DrawableUtils.createButtonBackground(
            themeColor
        )
    }

    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent {
            return Intent(context, RetrieveStepFirstActivity::class.java)
        }

        @JvmStatic
        fun getCallIntentWithEmail(context: Context, userName: String): Intent {
            // The extra uses the same key that initViews reads, so the argument fills in the
            // e-mail field.
            return Intent(context, RetrieveStepFirstActivity::class.java)
                .putExtra("key_user_email", userName)
        }
    }
}
