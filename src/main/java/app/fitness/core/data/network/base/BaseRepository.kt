package app.fitness.core.data.network.base

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Base of the server API objects: requests run on the io threads, results come on the main thread.
 */
open class BaseRepository {

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(mainThread)

    fun <T> prepareThread(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    /** The text shown for a failed answer's status code. */
    fun errorMessage(code: Int): String = "$STATUS_CODE $code"

    companion object {
        const val STATUS_CODE = "status_code"
        const val SUCCESS_CODE = "20000"
        const val DATA = "data"

        @JvmStatic
        val mainThread: Scheduler = Schedulers.from { command -> Handler(Looper.getMainLooper()).post(command) }
    }
}
