package app.core.common.base

import com.google.gson.Gson
import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class RetrofitService<out S> {

    companion object {
        /**
         * Must be assigned before it is first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var okHttpClient: OkHttpClient
    }

    abstract fun createService(): () -> S

    val retrofit by lazy {
        Retrofit.Builder()
                .client(ApiClient.getInstance().client)
                .baseUrl(ApiConfig.host("http://sit.api.example"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * Built once per instance, on first access, by invoking the factory from createService.
     */
    val service by lazy {
        createService().invoke()
    }
}
