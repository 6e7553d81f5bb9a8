/*
 * Drives the third-party account screen: each method starts one ThirdPartyApi request and tells
 * the view only from onNext, when a response arrives. Failures are left to BaseSubscriber's own
 * handling, so the view is not touched then. bind and unbind report back the party name they were
 * given, not anything read from the response.
 */
package core.app.module.system.presentation.account

import app.client.core.account.data.ThirdPartyApi
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.system.model.ThirdAccountListModel

/**
 * 第三方账号列表: 读取已绑定的账号, 绑定和解绑; 服务器确认后才改界面
 */
class ThirdAccountListPresenter(view: ThirdAccountListView) : BasePresenter<ThirdAccountListView>(view) {

    /**
     * Built on first use, then shared by all three requests.
     */
    private val api by lazy { ThirdPartyApi() }

    fun loadThirdAccounts() {
        api.listThirdAccounts().subscribe(object : BaseSubscriber<ThirdAccountListModel>(view.ctx) {
            override fun onNext(t: ThirdAccountListModel) {
                view.showAccounts(t)
            }
        })
    }

    fun bind(party: String, openid: String) {
        api.bindThirdAccount(party, openid).subscribe(object : BaseSubscriber<JsonObject>(view.ctx) {
            override fun onNext(t: JsonObject) {
                // The response body is not read; the party passed to bind is the one marked.
                view.markBound(party)
            }
        })
    }

    fun unbind(party: String) {
        api.unbindThirdAccount(party).subscribe(object : BaseSubscriber<JsonObject>(view.ctx) {
            override fun onNext(t: JsonObject) {
                view.markUnbound(party)
            }
        })
    }
}
