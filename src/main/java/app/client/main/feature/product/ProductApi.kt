package app.client.main.feature.product

import app.fitness.core.data.network.base.BaseRepository as BaseApi
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient as ApiService
import app.core.net.base.http.client.ApiConfig as HttpConfig
import app.core.data.net.http.client.RequestParams
import app.client.common.domain.base.net.api.ApiUrls as JsonHelper
import app.module.feature.common.util.storage.SpHelper
import app.client.main.feature.settings.ProductSettings
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.product.model.ProductTypesModel
import com.torravel.foreign.product.model.ProductsModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object ProductApi : BaseApi() {
    /**
     * Each endpoint address is built once, when the object is first initialised, by appending a
     * path to HttpConfig.BASE_URL; the key getters below return these same strings.
     */
    private val KEY_PRODUCT_TYPE_LIST: String = HttpConfig.BASE_URL + "products/list_product_type.json"
    private val KEY_PRODUCT_LIST: String = HttpConfig.BASE_URL + "products/list_product.json"
    private val KEY_CHECK_FABIUS_PRODUCT: String = HttpConfig.BASE_URL + "fabius_products/check_fabius_product.json"
    /**
     * Kotlin's default lazy is synchronized, so ApiService.getInstance() runs once, on the first
     * getApi call, and later calls reuse that instance.
     */
    private val apiLazy: Lazy<ApiService> = lazy { ApiService.getInstance() }


    /**
     * Observable.create defers the request until subscription, so each subscriber triggers its own
     * POST through CheckFabiusProductSubscriber.
     */
    fun checkFabiusProduct(): Observable<Boolean> {
        return applySchedulers(Observable.create(CheckFabiusProductSubscriber))
    }

    fun getCheckFabiusProductKey(): String {
        return KEY_CHECK_FABIUS_PRODUCT
    }

    fun getProductTypeListKey(): String {
        return KEY_PRODUCT_TYPE_LIST
    }

    fun getProductListKey(): String {
        return KEY_PRODUCT_LIST
    }

    /**
     * The argument goes into ProductListSubscriber and is sent as the product_type_id field, not
     * as a product id.
     */
    fun getProductList(productId: Long): Observable<ProductsModel> {
        return applySchedulers(Observable.create(ProductListSubscriber(productId)))
    }

    fun getProductTypeList(): Observable<ProductTypesModel> {
        return applySchedulers(Observable.create(ProductTypeListSubscriber))
    }

    private fun getApi(): ApiService {
        return apiLazy.value
    }

    /**
     * This subscriber holds no state, so one shared object serves every subscription.
     */
    object CheckFabiusProductSubscriber : ObservableOnSubscribe<Boolean> {
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            val request = RequestParams()
            request.putString("area_code", BaseApplication.getAreaCode())
            // The stored product id is sent as text, with 0L when none is saved; for example, a
            // stored 42 becomes "42".
            request.putString("product_id",
                    SpHelper.getLong(ProductSettings.productIdKey(), 0L).toString()
            )
            val json = ProductApi.getApi().post(ProductApi.getCheckFabiusProductKey(), request)
            // When post returns null, no value is emitted, and the subscriber only receives
            // onComplete.
            if (json != null) {
                // the server reports the flag as 1 for true
                val newFlag = json.get("new_flag").asInt
                // Only a new_flag of exactly 1 yields true; 0, 2 or any other integer yields
                // false.
                emitter?.onNext(newFlag == 1)
            }
            emitter?.onComplete()
        }
    }

    /**
     * The constructor value t is copied into productTypeId in init, and subscribe reads it for
     * every subscription.
     */
    class ProductListSubscriber(t: Long) : ObservableOnSubscribe<ProductsModel> {
        var productTypeId: Long = 0
        init {
            productTypeId = t
        }

        override fun subscribe(emitter: ObservableEmitter<ProductsModel>) {
            val request = RequestParams()
            request.putString("area_code", BaseApplication.getAreaCode())
            request.putLong("product_type_id", productTypeId)
            val json = ProductApi.getApi().post(ProductApi.getProductListKey(), request)
            // The raw response is mapped to ProductsModel and emitted as a single item, followed
            // by completion.
            val productsModel = JsonHelper.fromJson(json, ProductsModel::class.java)
            emitter?.onNext(productsModel)
            emitter?.onComplete()
        }
    }


    object ProductTypeListSubscriber : ObservableOnSubscribe<ProductTypesModel> {
        override fun subscribe(emitter: ObservableEmitter<ProductTypesModel>) {
            val request = RequestParams()
            // The locale comes from the saved language setting, with an empty string when none is
            // stored.
            request.putString("locale", SpHelper.getString("sp_key_language", ""))
            val json = ProductApi.getApi().post(ProductApi.getProductTypeListKey(), request)
            val productTypesModel = JsonHelper.fromJson(json, ProductTypesModel::class.java)
            emitter?.onNext(productTypesModel)
            emitter?.onComplete()
        }
    }

}
