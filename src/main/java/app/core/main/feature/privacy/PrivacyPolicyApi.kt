/*
 * Fetches the privacy policy for a locale by posting to a fixed endpoint and parsing the JSON
 * reply. The request runs inside Observable.create, so nothing is sent until a subscriber
 * attaches, and it runs on the schedulers that applySchedulers adds.
 */
package app.core.main.feature.privacy

import app.core.net.base.http.client.ApiConfig
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient
import app.core.data.net.http.client.RequestParams
import app.fitness.core.data.network.base.BaseRepository
import app.client.common.domain.base.net.api.ApiUrls as GsonHelper
import app.core.model.entity.PrivacyPolicy
import io.reactivex.Observable

object PrivacyPolicyApi : BaseRepository() {
    /**
     * 隐私政策
     */
    val KEY_USER_PRIVACY_POLICY = ApiConfig.BASE_URL + "user/home/privacy_policy"

    /**
     * The client is obtained on first use.
     */
    private val api by lazy { ApiClient.getInstance() }

    fun getPrivacyPolicy(locale: String): Observable<PrivacyPolicy> {
        return applySchedulers(Observable.create<PrivacyPolicy> { emitter ->
            val params = RequestParams()
            params.put("locale", locale)
            val result =
                api.post(KEY_USER_PRIVACY_POLICY, params)
            // If the post or the parse throws inside create, RxJava delivers the exception through
            // onError instead.
            val data = GsonHelper.fromJson(result, PrivacyPolicy::class.java)
            if (emitter != null) {
                // One item is emitted, then the stream completes.
                emitter.onNext(data)
                emitter.onComplete()
            }
        })
    }


}
