package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import app.main.core.user.view.contract.IRegisterView
import brabelix.app.core.common.utils.text.EmailUtils
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0O0o.RegisterPresenter
import com.dravanex.brabelix.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import lib.app.main.user.util.text.isPasswordValid

/**
 * 注册: 填账号、密码和昵称, 注册成功后由 RegisterPresenter 打开引导页
 */
class RegisterActivity : BaseActivity(), IRegisterView {

    override val needLogin = false

    override val resId = R.layout.activity_register

    private val presenter = RegisterPresenter()

    override fun initViews() {
        presenter.attachView(this)
        val accountEt = findViewById<EditText>(R.id.accountEt)
        val passwordEt = findViewById<EditText>(R.id.passwordEt)
        val nicknameEt = findViewById<EditText>(R.id.nicknameEt)
        accountEt.setText(intent.getStringExtra(KEY_ACCOUNT) ?: "")
        passwordEt.setText(intent.getStringExtra(KEY_PASSWORD) ?: "")
        findViewById<Button>(R.id.registerBtn).setOnClickListener {
            val account = accountEt.text.toString().trim()
            val password = passwordEt.text.toString()
            when {
                TextUtils.isEmpty(account) -> showToast(getString(R.string.feedBack_email_address_prompt))
                !EmailUtils.isEmailFormat(account) -> showToast(getString(R.string.register_email_error))
                !isPasswordValid(password) -> showToast(getString(R.string.register_password))
                else -> {
                    val user = UserModel()
                    user.account = account
                    user.email = account
                    user.nickName = nicknameEt.text.toString().trim()
                    presenter.register(user, password, intent.getIntExtra(KEY_REGISTER_TYPE, 0), null, null)
                }
            }
        }
    }

    companion object {
        const val KEY_ACCOUNT = "key_account"
        const val KEY_PASSWORD = "key_password"
        const val KEY_REGISTER_TYPE = "key_register_type"

        /**
         * hasAccount, area/第三方名 和 头像/openId 只是随调用方传入, 注册表单只用账号、密码和注册方式
         */
        @JvmStatic
        fun createIntent(context: Context, account: String, psd: String, hasAccount: Boolean, registerType: Int, area: String?, extra: String?): Intent =
            Intent(context, RegisterActivity::class.java)
                .putExtra(KEY_ACCOUNT, account)
                .putExtra(KEY_PASSWORD, psd)
                .putExtra(KEY_REGISTER_TYPE, registerType)

        @JvmStatic
        fun createIntent(context: Context, hasAccount: Boolean, registerType: Int): Intent =
            createIntent(context, "", "", hasAccount, registerType, null, null)

        @JvmStatic
        fun newIntent(context: Context, account: String, psd: String, hasAccount: Boolean, registerType: Int, area: String?, avatarUrl: String?): Intent =
            createIntent(context, account, psd, hasAccount, registerType, area, avatarUrl)

        @JvmStatic
        fun newRegisterIntent(context: Context, account: String, psd: String, area: String?, avatarUrl: String?): Intent =
            createIntent(context, account, psd, false, 0, area, avatarUrl)
    }
}
