/*
 * Lets web pages read stored measurement records and scale device details through two bridge
 * methods, answering through the resolve callback. getMeasureDetail picks one of three
 * MeasureRepository lookups from the request fields. It passes the record through the mapper and
 * H5BeanConverter, then resolves with the H5JsonSerializer.toJson result or an empty JsonObject.
 * getScaleInfo subscribes to mBleCase.loadDeviceInfo and resolves later, from inside the
 * subscriber. Both methods report failures with responseError code 1003, and neither ever calls
 * reject.
 */
package com.torravel.foreign.h5.module

import android.content.Context
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.model.DeviceInfoModel
import app.core.data.measure.store.MeasuredDataStore as MeasureRepository
import app.core.feature.measure.device.DeviceInfoRepository as BleCase
import app.core.feature.measure.mapper.MeasuredDataMapper as MeasureDataModelMapper
import com.torravel.foreign.measure.model.MeasuredDataModel as MeasureRecord
import sdk.ble.common.utils.LogUtils as Logger
import app.feature.core.device.mapper.DeviceInfoMapper as H5BeanConverter
import app.client.common.domain.base.net.api.ApiUrls as H5JsonSerializer

class MeasureModule(val mContext: Context) : JsStaticModule() {

    /**
     * Built lazily, so BleCase is only created on the first getScaleInfo call.
     */
    private val mBleCase: BleCase by lazy { BleCase() }
    private val mMeasureDataModelMapper: MeasureDataModelMapper by lazy { MeasureDataModelMapper }

    @JSBridgeMethod
    fun getMeasureDetail(jbMap: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val userId = jbMap.getString("user_id")
            val timestamp = jbMap.getLong("timestamp")
            val onlyValid = jbMap.getInt("only_valid")
            val order = jbMap.getInt("order")

            Logger.log("getMeasureDetail", "$userId----$timestamp----$onlyValid----$order")
            val record: MeasureRecord?
            if (timestamp != 0L) {
                // A non-numeric user_id makes toLong throw, and the catch below turns that into
                // error 1003.
                record = MeasureRepository.findByTimestamp(userId.toLong(), timestamp)
            } else {
                if (order == 0) {
                    record = MeasureRepository.findLatest(userId.toLong(), onlyValid == 1)
                } else {
                    record = MeasureRepository.findAll(userId.toLong(), onlyValid == 1)
                }
            }

            val model = mMeasureDataModelMapper.map(record)
            // When the mapper returns null, the page still gets a success, carrying an empty
            // object rather than an error.
            if (model != null) {
                val bean = H5BeanConverter.toMeasureDetailBean(model)
                val jsonSerializer = H5JsonSerializer.toJson(bean)
                Logger.log("getMeasureDetail", "$userId---$jsonSerializer")
                resolve.apply(jsonSerializer)
            } else {
                resolve.apply(JsonObject())
            }

        } catch (e: Exception) {
            Logger.log("getMeasureDetail", e.toString())
            responseError(resolve, 1003)
        }
    }

    @JSBridgeMethod
    fun getScaleInfo(params: JBMap, resolve: JBCallback?, reject: JBCallback?) {
        try {
            val scaleName = params.getString("scale_name")
            val internalModel = params.getString("internal_model")
            // This call returns before any device data arrives, so the outer catch only covers
            // failures while building or subscribing. Later failures reach the page through
            // onError instead.
            mBleCase.loadDeviceInfo(scaleName, internalModel, false)
                    .subscribe(object : BaseSubscriber<DeviceInfoModel>() {
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            responseError(resolve, 1003)
                        }

                        override fun onNext(model: DeviceInfoModel?) {
                            super.onNext(model)
                            val bean = H5BeanConverter.toDeviceInfoBean(model!!)
                            responseOK(resolve, bean)
                        }
                    })

        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve, 1003)
        }
    }
}
