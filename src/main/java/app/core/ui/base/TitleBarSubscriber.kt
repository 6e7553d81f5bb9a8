/*
 * Links a request's lifecycle to a title bar's loading indicator, which is shown in onStart and
 * hidden in onComplete or onError. onError prints the stack trace in debug mode and shows the
 * message of business or network errors as a short toast. For other errors it only hides the
 * loading indicator. onNext is empty, so subclasses override only the callbacks they need, and
 * every UI step is skipped when the title bar is null.
 */
package app.core.ui.base

import android.widget.Toast

import sdk.ble.common.utils.LogUtils
import app.core.common.util.helper.text.StringUtils
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.titlebar.TitleBar

import com.torravel.foreign.base.BaseSubscriber

public abstract class TitleBarSubscriber<T> : BaseSubscriber<T> {


    constructor(titleBar: TitleBar?) {
        this.titleBar = titleBar
    }

    /**
     * Takes the title bar from the view, which may return null.
     */
    constructor(view: BasePresenter.TitleBarView) : this(view.getTitleBar())

    private val titleBar: TitleBar?

    public fun getTitleBar(): TitleBar? {
        return titleBar
    }

    override fun onStart() {
        titleBar?.showLoading()
    }

    override fun onComplete() {
        titleBar?.hideLoading()
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        titleBar?.hideLoading()
        if (LogUtils.isDebug) {
            e.printStackTrace()
        }
        when (e) {
        //如果是后台返回的错误异常或网络异常
            is BizErrorException, is MyNetworkException -> {
                val msg = e.message
                // A null or empty message produces no toast.
                if (StringUtils.isNotEmpty(msg)) {
                    // The toast needs the title bar's context, so without a title bar nothing is
                    // shown.
                    val context = titleBar?.context
                    if (context != null) {
                        Toast.makeText(context, msg!!, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
