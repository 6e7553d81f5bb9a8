/*
 * Posts a locale value to the server's reset-locale endpoint and returns the parsed reply as an
 * Observable that has been passed through applySchedulers.
 */
package app.client.mobile.repository.user

import io.reactivex.Observable
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.fitness.core.repository.user.UserRepository
import app.client.common.domain.base.net.api.ApiUrls as JsonConverter
import app.core.net.base.http.client.ApiConfig
import app.core.data.net.http.client.RequestParams
import app.fitness.core.data.network.base.BaseRepository
import app.fitness.response.common.ApiResponse as BaseResponse

object UserLocaleRepository : BaseRepository() {
    val USERS_RESET_LOCALE = ApiConfig.BASE_URL + "users/reset_locale.json"

    /**
     * Created on first use, so the client instance is fetched only once a request actually runs.
     */
    private val api by lazy { ApiClient.getInstance() }

    private val mUserRepository by lazy { UserRepository() }

    fun resetLocale(locale: String): Observable<BaseResponse> {
        // The blocking post and JSON parse sit inside create, so no request is sent until
        // subscription, and anything thrown there reaches the subscriber as an error.
        return applySchedulers(Observable.create { emitter ->
            val request = RequestParams()
            request.put("locale", locale)
            val jsonObject = api.post(USERS_RESET_LOCALE, request)
            val response = JsonConverter.fromJson(jsonObject, BaseResponse::class.java)
            if (emitter != null) {
                emitter.onNext(response)
                emitter.onComplete()
            }
        })
    }
}
