package fitness.app.core.common.base.viewmodel

import app.fitness.core.data.network.base.BaseRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Base of the view models: a request runs on the io threads and answers on the main thread.
 */
open class BaseViewModel {

    fun <T> Observable<T>.sendRequest(): Observable<T> =
            subscribeOn(Schedulers.io()).observeOn(BaseRepository.mainThread)
}
