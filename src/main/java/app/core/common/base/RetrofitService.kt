/*
 * Builds a Retrofit client with Gson conversion and RxJava2 call adapters, and lazily creates a
 * service of type S from the factory a subclass supplies. Responses wrapped in BaseRespondResult
 * pass through a status check, then data extraction, then a thread switch. A reply with status
 * 20000 but null data also fails in schedule, with that status.
 */
package app.core.common.base

import com.google.gson.Gson
import com.torravel.foreign.base.BaseRespondResult
import com.torravel.foreign.domain.base.exception.BizErrorException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitService<out S> {

    companion object {
        lateinit var okHttpClient: OkHttpClient
    }

    abstract fun createService(): () -> S

    /**
     * Built once, on first read, from ApiClient's client and the base URL that ApiConfig.host
     * returns.
     */
    val retrofit by lazy {
        Retrofit.Builder()
                .client(ApiClient.getInstance().client)
                .baseUrl(ApiConfig.host("http://sit.api.example"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * The factory from createService runs only on the first read, and its result is reused
     * afterwards.
     */
    val service by lazy {
        createService().invoke()
    }

    // 后台请求, 主线程回调; 只有 20000 返回 data, 其他码抛 BizErrorException
    fun <T> Observable<BaseRespondResult<T>>.schedule(): Observable<T> =
            checked().map { it.data ?: throw BizErrorException(it.statusCode, it.statusMessage) }.onThread()

    // 回复的 data 为条数, 没有 data 时为 0
    fun Observable<BaseRespondResult<Int>>.scheduleCount(): Observable<Int> =
            checked().map { it.data ?: 0 }.onThread()

    /**
     * The throw inside map reaches subscribers as onError, so a status-500 reply gives
     * BizErrorException(500, message) and no value.
     */
    private fun <T> Observable<BaseRespondResult<T>>.checked(): Observable<BaseRespondResult<T>> =
            map { if (it.statusCode != 20000) throw BizErrorException(it.statusCode, it.statusMessage) else it }

    /**
     * Because observeOn comes after the checks, they finish before results move to the main
     * thread.
     */
    private fun <T> Observable<T>.onThread(): Observable<T> =
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
