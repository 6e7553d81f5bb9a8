package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import app.main.module.domain.user.LoginCase
import com.dravanex.brabelix.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import io.reactivex.schedulers.Schedulers

/**
 * 登录: 账号密码登录成功后进入主界面, 失败时显示错误
 */
class LoginActivity : BaseActivity() {

    override val needLogin = false

    override val resId = R.layout.activity_login

    override fun initViews() {
        val accountEt = findViewById<EditText>(R.id.accountEt)
        val passwordEt = findViewById<EditText>(R.id.passwordEt)
        findViewById<Button>(R.id.loginBtn).setOnClickListener {
            showLoading()
            LoginCase().login(accountEt.text.toString().trim(), passwordEt.text.toString())
                .observeOn(Schedulers.from { runOnUiThread(it) })
                .subscribe(object : DefaultSubscriber<JsonObject>(this) {
                    override fun onNext(t: JsonObject) {
                        hideLoading()
                        navigateAndFinish(MainActivity.getCallIntent(this@LoginActivity, true))
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        super.onError(e)
                    }
                })
        }
    }

    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
