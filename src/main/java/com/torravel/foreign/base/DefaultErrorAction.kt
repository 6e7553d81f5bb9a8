/*
 * Handles errors from RxJava streams and reacts according to the exception type. With showHint
 * false, the default, it only logs the message and prints the stack trace. With showHint true,
 * connectivity is checked first and any error while offline shows the disconnected dialog.
 * Otherwise the type decides the outcome: a toast for business errors and unknown types, a dialog
 * for network-style failures, and a log entry only for intercepted URLs.
 */
package com.torravel.foreign.base

import android.accounts.NetworkErrorException

import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException
import com.torravel.foreign.domain.base.exception.MyNetworkException
import com.torravel.foreign.domain.base.exception.UrlInterceptException
import com.dravanex.brabelix.R

import common.core.system.net.NetworkUtils
import sdk.ble.common.utils.LogUtils
import common.core.util.ui.toast.ToastMaker

import java.net.UnknownHostException

import io.reactivex.functions.Consumer

/**
 * 默认的错误处理
 * 根据异常类型的不同，进行文字报错
 */
class DefaultErrorAction<T : Throwable?>(private val showHint: Boolean = false) : Consumer<T> {

    override fun accept(e: T) {
        if (showHint) {
            val context = BaseApplication.appContext
            // This check runs before any type test, so while offline even a business error shows
            // the disconnected dialog, and the method then returns.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                if (context != null) {
                    context.startActivity(GlobalDialogActivity.createIntent(context, 0, context.resources.getString(R.string.network_disconneted)))
                }
                return
            }

            if (e is BizErrorException) {
                // The business exception's own message is what the user sees.
                ToastMaker.show(context, e.message)
            } else if (e is UnknownHostException
                || e is NetworkErrorException
                || e is MyNetworkException
                || e is HttpResponseErrorException
            ) {
                if (context != null) {
                    context.startActivity(GlobalDialogActivity.createIntent(context, 0, context.resources.getString(R.string.network_bad)))
                }
            } else if (e is UrlInterceptException) {//拦截地址
                // Intercepted addresses are logged only and the user sees no hint.
                LogUtils.error("DefaultSubscriber", e.message)
            } else {
                // This is the fallback for every other exception type; its message may be null.
                ToastMaker.show(context, e?.message)
            }
        } else {
            // This branch is reached when showHint is false, including when the consumer is built
            // with no argument.
            LogUtils.error("DefaultSubscriber", e?.message)
            //直接peintStackTrace
            e?.printStackTrace()
        }

    }
}
