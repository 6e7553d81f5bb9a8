/*
 * Retrofit turns each annotated method into an HTTP call on its relative path and returns an
 * RxJava Observable of the server's BaseRespondResult envelope, so nothing is sent until it is
 * subscribed. The reads are GETs with query parameters; the upload is a form-encoded POST whose
 * two fields are plain strings.
 */
package app.main.feature.net.wrist

import app.main.feature.common.model.OfflineWristData
import com.torravel.foreign.base.BaseRespondResult
import com.torravel.foreign.wrist.bean.WristUploadBean
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.bean.WristbandBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 手环数据的服务器接口; 时间都是秒
 */
interface WristApi {

    // 没有时间时不带该参数, 表示不限
    @GET("wristbands/list_wristband.json")
    fun getWristData(@Query("user_id") userId: String,
                     @Query("pre_time") preTime: Long?,
                     @Query("last_time") lastTime: Long?): Observable<BaseRespondResult<WristbandBean>>

    /**
     * All three parameters are non-null, so each is always sent, unlike the optional times of
     * getWristData.
     */
    @GET("wristband_versions/check_version.json")
    fun getWristVersion(@Query("brand_name") brandName: String,
                        @Query("internal_model") internalModel: String,
                        @Query("version") version: Int): Observable<BaseRespondResult<WristVersionBean>>

    // 服务器上该用户该手环的数据条数
    @GET("wristbands/count_wristband.json")
    fun getDataCount(@Query("user_id") userId: String,
                     @Query("mac") mac: String): Observable<BaseRespondResult<Int>>

    // wristbands 为 List<OfflineWristData> 的 JSON 数组
    @FormUrlEncoded
    @POST("wristbands/upload_wristband.json")
    fun uploadOfflineData(@Field("user_id") userId: String,
                          @Field("wristbands") wristbands: String): Observable<BaseRespondResult<WristUploadBean>>
}
