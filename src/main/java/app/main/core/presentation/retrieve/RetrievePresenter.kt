/*
 * Sends retrieve updates through RetrieveUseCase and reports the result to RetrieveView.
 * updateDatas subscribes to the use case's result stream. A BizErrorException shows a toast with
 * its message, or a generic alert when the message is empty. A response whose status_code is
 * "20000" calls onUpdateSuccess. A response with no status_code shows the generic alert.
 */
package app.main.core.presentation.retrieve

import android.text.TextUtils
import app.main.core.domain.usecase.RetrieveUseCase
import common.core.util.ui.toast.ToastMaker
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.dravanex.brabelix.R

class RetrievePresenter(view: RetrieveView) : BasePresenter<RetrieveView>(view) {

    /**
     * Created on the first updateDatas call and reused for later calls.
     */
    private val userCase by lazy { RetrieveUseCase() }

    fun updateDatas(retrieveIndex: Int, datas: List<RetrieveData>) {

        userCase.updateRetrieve(retrieveIndex, datas)
                .subscribe(object : DefaultSubscriber<JsonObject>(view.ctx) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only business errors get a toast here; other errors get only the base
                        // subscriber's handling.
                        if (e is BizErrorException) {
                            if (TextUtils.isEmpty(e.message)) {
                                ToastMaker.show(view.ctx, view.ctx.getString(R.string.alertErrorMessage))
                            } else
                                ToastMaker.show(view.ctx, e.message)

                        }

                    }

                    override fun onNext(t: JsonObject) {
                        super.onNext(t)

                        // Null when the response has no status_code key, which leads to the
                        // generic alert below.
                        val statusCode: JsonElement? = t["status_code"]

                        if (statusCode == null) {
                            ToastMaker.show(view.ctx,
                                    view.ctx.getString(R.string.alertErrorMessage))

                        } else {
                            // The code is compared as a string. Any code other than "20000"
                            // produces no feedback here.
                            when (statusCode!!.asString) {
                                "20000" -> view.onUpdateSuccess()
                            }

                        }
                    }

                })
    }
}
