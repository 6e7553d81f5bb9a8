/*
 * Runs three sign-in paths. The password path calls LoginCase directly, delivers results on the UI
 * thread and opens the main screen on success. Facebook and Google report an openid and email to
 * listeners set in initViews, which ask ThirdPartyLoginPresenter whether that account may log in.
 * The presenter answers through onLoginAllowed, which either logs in or sends the user to bind or
 * supply an email. onActivityResult hands sign-in results back to the Google or Facebook helper.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.client.core.account.presenter.ThirdPartyLoginPresenter
import app.client.core.account.view.login.LoginView
import app.client.module.user.facebook.FacebookLoginHelper
import app.main.module.domain.user.LoginCase
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOoOO0o0.brabelixOmegafit0Oo0.ThirdLoginManager
import com.dravanex.brabelix.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.retrieve.activity.RetrieveStepFirstActivity
import core.app.module.login.callback.GoogleLoginListener
import core.app.module.login.thirdparty.GoogleLoginHelper
import io.reactivex.schedulers.Schedulers

/**
 * 登录: 账号密码登录成功后进入主界面, 失败时显示错误; 也可找回密码, 或用 Facebook / Google 账号登录
 */
class LoginActivity : BaseActivity(), LoginView {

    override val needLogin = false

    override val resId = R.layout.activity_login

    /**
     * These are lazy, so each one is built with this activity on first use rather than during
     * construction.
     */
    private val presenter by lazy { ThirdPartyLoginPresenter(this) }
    private val facebookHelper by lazy { FacebookLoginHelper(this) }
    private val googleHelper by lazy { GoogleLoginHelper(this) }

    override fun initViews() {
        val accountEt = findViewById<EditText>(R.id.accountEt)
        val passwordEt = findViewById<EditText>(R.id.passwordEt)
        findViewById<Button>(R.id.loginBtn).setOnClickListener {
            // Loading is shown before the request and hidden in both onNext and onError, so every
            // outcome clears it.
            showLoading()
            // The account is trimmed but the password is sent as typed, so spaces in it count. The
            // scheduler runs each result through runOnUiThread, so the callbacks may touch views.
            LoginCase().login(accountEt.text.toString().trim(), passwordEt.text.toString())
                .observeOn(Schedulers.from { runOnUiThread(it) })
                .subscribe(object : DefaultSubscriber<JsonObject>(this) {
                    override fun onNext(t: JsonObject) {
                        hideLoading()
                        navigateAndFinish(MainActivity.getCallIntent(this@LoginActivity, true))
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        // Loading is hidden first, and the rest of the error handling is left to
                        // DefaultSubscriber.
                        super.onError(e)
                    }
                })
        }
        findViewById<TextView>(R.id.forgotPasswordTv).setOnClickListener {
            // The trimmed account is passed on so the retrieve screen can start with it, even when
            // it is empty.
            navigate(RetrieveStepFirstActivity.getCallIntentWithEmail(this, accountEt.text.toString().trim()))
        }
        findViewById<Button>(R.id.facebookBtn).setOnClickListener { facebookHelper.login() }
        findViewById<Button>(R.id.googleBtn).setOnClickListener { googleHelper.signIn() }

        // 第三方账号登录成功后先问服务器这个账号能否直接登录; 失败时显示错误
        facebookHelper.setFacebookListener(object : FacebookLoginHelper.FacebookListener {
            override fun onSuccess(openId: String, email: String) {
                presenter.checkThirdPartyLogin("facebook", openId, email)
            }

            override fun onError(message: String?) {
                message?.let { showToast(it) }
            }

            // Cancelling leaves the screen as it was, with no message.
            override fun onCancel() {
            }
        })
        // ThirdLoginManager holds Google's listener, not googleHelper. onDestroy clears
        // ThirdLoginManager when this screen goes away.
        ThirdLoginManager.setGoogleLoginListener(object : GoogleLoginListener {
            override fun onSuccess(openId: String, email: String) {
                presenter.checkThirdPartyLogin("google", openId, email)
            }

            override fun onMessage(msg: String?) {
            }

            override fun onCancel() {
            }

            override fun onError(msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google results are recognised by their request code and skipped when data is null. Every
        // other result goes to Facebook's callback manager, if one exists, and super runs last in
        // both cases.
        if (requestCode == GoogleLoginHelper.REQUEST_CODE) {
            data?.let { googleHelper.handleResult(it) }
        } else {
            facebookHelper.getCallbackManager()?.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** 能直接登录就登录; 邮箱已有账号时用该账号的密码绑定; 否则先补填邮箱 */
    override fun onLoginAllowed(email: String, thirdParty: String, openid: String, allowLogin: Boolean, emailPresent: Boolean) {
        // allowLogin is tested first, so when both flags are true the user logs in directly rather
        // than being sent to bind.
        when {
            allowLogin -> presenter.thirdPartyLogin(thirdParty, openid)
            emailPresent -> navigate(ThirdAccountBindEmailActivity.createIntent(this, thirdParty, openid))
            else -> navigate(ThirdAccountEmailPresentActivity.createIntent(this, thirdParty, openid))
        }
    }

    override fun onThirdPartyLoginSuccess() {
        // This passes the same true flag that the password path passes.
        navigateAndFinish(MainActivity.getCallIntent(this, true))
    }

    override fun onThirdPartyLoginError() {
    }

    override fun onEmailChecked(thirdParty: String, openid: String, email: String) {
    }

    override fun onBindWithPassword(thirdParty: String, openid: String, email: String, password: String) {
    }

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown. ThirdLoginManager was given this screen's Google listener
        // in initViews.
        ThirdLoginManager.clear()
    }

    companion object {
        /**
         * A plain intent with no extras.
         */
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
