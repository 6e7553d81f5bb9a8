package app.core.common.base

import app.core.common.util.thread.ThreadHelper
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Subscribes on the helper's scheduler and delivers results on the Android main thread.
 */
fun <T> Observable<T>.prepareThread(): Observable<T> {
    // Operators chained after this call run on the Android main thread.
    return subscribeOn(ThreadHelper.io()).observeOn(AndroidSchedulers.mainThread())
}
