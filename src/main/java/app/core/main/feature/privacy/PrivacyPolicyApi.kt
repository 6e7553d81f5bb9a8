package app.core.main.feature.privacy

import app.core.main.data.remote.api.ApiConfig
import app.core.main.data.remote.api.ApiService
import app.core.main.data.remote.api.RequestParams
import app.core.main.data.remote.repository.BaseRepository
import app.core.main.data.remote.json.GsonHelper
import app.core.model.entity.PrivacyPolicy
import io.reactivex.Observable

object PrivacyPolicyApi : BaseRepository() {
    /**
     * 隐私政策
     */
    val KEY_USER_PRIVACY_POLICY = ApiConfig.BASE_URL + "user/home/privacy_policy"

    /**
     * Created on first access, so the service is not built until a request is made.
     */
    private val api by lazy { ApiService.create() }

    fun getPrivacyPolicy(locale: String): Observable<PrivacyPolicy> {
        // The request runs only on subscription, once per subscriber; an exception from the
        // request or from parsing reaches the subscriber as onError.
        return Observable.create<PrivacyPolicy> { emitter ->
            val params = RequestParams()
            params.put("locale", locale)
            val result =
                api.request(KEY_USER_PRIVACY_POLICY, params)
            val data = GsonHelper.fromJson(result, PrivacyPolicy::class.java)
            if (emitter != null) {
                emitter.onNext(data)
                emitter.onComplete()
            }
        }.applySchedulers()
    }


}
