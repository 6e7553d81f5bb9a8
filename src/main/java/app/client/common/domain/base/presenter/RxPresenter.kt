/*
 * Base for presenters that subscribe to an Observable on an I/O scheduler and deliver items on the
 * UI scheduler. Only the most recent subscription is kept, so that dispose() can cancel it.
 * subscribe hands the stored consumer to RxJava, which rejects a null one, so setConsumer must
 * come first.
 */
package app.client.common.domain.base.presenter

import com.core.main.domain.executor.provider.ThreadProvider as ThreadHelper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer

abstract class RxPresenter {
    private var consumer: Consumer<Any>? = null
    private val ioScheduler: Scheduler
    private val uiScheduler: Scheduler
    /**
     * Starts as an empty placeholder, so calling dispose() before any subscribe does nothing.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * Java callers also get overloads that use the ThreadHelper defaults.
     */
    @JvmOverloads
    constructor(ioScheduler: Scheduler = ThreadHelper.ioThread,
                uiScheduler: Scheduler = ThreadHelper.uiThread.scheduler) {
        this.ioScheduler = ioScheduler
        this.uiScheduler = uiScheduler
    }

    fun dispose() {
        if (!this.disposable.isDisposed) {
            this.disposable.dispose()
        }

    }

    /**
     * Each call overwrites the held Disposable. Errors go to an empty handler, so a failing stream
     * ends silently.
     */
    protected fun subscribe(observable: Observable<Any>) {
        this.disposable = observable.subscribeOn(this.ioScheduler).observeOn(this.uiScheduler).subscribe(this.consumer, Consumer<Throwable> { })
    }

    fun setConsumer(consumer: Consumer<Any>) {
        this.consumer = consumer
    }

    /**
     * Only attaches the schedulers. The caller subscribes and owns the resulting Disposable, which
     * dispose() does not track.
     */
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(this.ioScheduler).observeOn(this.uiScheduler)
    }
}
