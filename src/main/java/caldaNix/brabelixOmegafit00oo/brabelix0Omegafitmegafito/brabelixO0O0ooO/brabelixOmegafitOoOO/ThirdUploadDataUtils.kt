/*
 * Sends one finished body measurement to outside health services, each step gated by its own
 * boolean switch in SwitchSettings that defaults to false. Both entry points run the same Google
 * Fit and Fitbit steps for two data shapes. Only the MeasuredDataModel path builds Samsung Health
 * fields and hands them to WeightUtil, and only when the caller reports an existing connection.
 * Nothing is queued or retried: a switch that is off, or a missing connection, just logs and moves
 * on.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafitOoOO

import android.app.Activity
import android.content.Context

import com.torravel.foreign.measure.model.MeasuredDataModel

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oO.MeasureData
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.brabelixOmegafit00oO.WeightUtil
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.brabelixOmegafit00oO.UploadField
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.caldaNix.GoogleFitHelper
import app.scale.core.partner.fitbit.FitbitManager
import app.module.feature.common.util.storage.SpHelper as SwitchSettings
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oo.caldaNix.TimeZoneUtils
import sdk.ble.common.utils.LogUtils

object ThirdUploadDataUtils {
    val TAG = "ThirdUploadDataUtils"
    /**
     * Works on MeasureData; its Samsung Health step does nothing beyond logging when that switch
     * is off.
     */
    fun uploadThirdData(
        ctx: Context,
        weightUtil: WeightUtil?,
        measureData: MeasureData,
        hasConnectedToSHealth: Boolean,
        connectSHealth: Unit
    ) {
        // google fit
        if (SwitchSettings.getBoolean("google_fit_switch", false)) {
            // ctx is cast to Activity, so with the Google Fit switch on, callers must pass an
            // Activity or the cast throws ClassCastException before Fitbit is tried.
            GoogleFitHelper.uploadWeight(ctx as Activity, measureData.weight, measureData.timeStamp)
        } else {
            LogUtils.log(TAG, "Googlefit 授权开关未打开")
        }

        //fitBit
        if (SwitchSettings.getBoolean("fit_bit_switch", false)) {
            LogUtils.log("fitbit fat是否上传" + measureData.fatUploadFlag)
            // The final Boolean is true for every fatUploadFlag except 1; for example, flag 0
            // gives true and flag 1 gives false, while weight is passed either way.
            FitbitManager.fitbitUploadWithValidity(
                measureData.timeStamp, "weight", measureData.weight,
                "fat", measureData.bodyfat, ctx, measureData.fatUploadFlag != 1
            )
        } else {
            LogUtils.log(TAG, "fitbit 授权开关未打开")
        }

        // sHealth
        if (!SwitchSettings.getBoolean("sHealth_switch", false)) {
            LogUtils.log(TAG, "三星健康 授权开关未打开")
        }
    }

    /**
     * Same Google Fit and Fitbit steps as uploadThirdData, reading timestamp from
     * MeasuredDataModel, followed by the Samsung Health upload.
     */
    fun uploadMeasuredData(
        ctx: Context,
        weightUtil: WeightUtil?,
        measureData: MeasuredDataModel,
        hasConnectedToSHealth: Boolean,
        connectSHealth: Unit
    ) {
        // google fit
        if (SwitchSettings.getBoolean("google_fit_switch", false)) {
            GoogleFitHelper.uploadWeight(ctx as Activity, measureData.weight, measureData.timestamp)
        } else {
            LogUtils.log(TAG, "Googlefit 授权开关未打开")
        }

        //fitBit
        if (SwitchSettings.getBoolean("fit_bit_switch", false)) {
            LogUtils.log("fitbit fat是否上传" + measureData.fatUploadFlag)
            FitbitManager.fitbitUploadWithValidity(
                measureData.timestamp, "weight", measureData.weight,
                "fat", measureData.bodyfat, ctx, measureData.fatUploadFlag != 1
            )
        } else {
            LogUtils.log(TAG, "fitbit 授权开关未打开")
        }

        // sHealth
        if (SwitchSettings.getBoolean("sHealth_switch", false)) {
            // The connection state comes from the caller; when it is false nothing is sent and the
            // measurement is not kept for later.
            if (hasConnectedToSHealth) {
                LogUtils.log("samsung", "上传信息：START_TIME -> ${measureData.timestamp}")
                // time zone offset converted from hours to milliseconds
                LogUtils.log("samsung", "上传信息：TIME_OFFSET -> ${TimeZoneUtils.timeOffsetHours() * 60 * 60 * 1000L}")

                // time_offset is hours times 3,600,000, so a zone at +8 hours gives 28,800,000 ms;
                // every value is sent as a string, with the two time fields tagged 1 and the body
                // values tagged 4.
                val data = listOf(
                    UploadField(
                        1,
                        "start_time",
                        measureData.timestamp.toString()
                    ),
                    UploadField(
                        1,
                        "time_offset",
                        (TimeZoneUtils.timeOffsetHours() * 60 * 60 * 1000L).toString()
                    ),
                    UploadField(4, "weight", measureData.weight.toString()),
                    UploadField(4, "body_fat", measureData.bodyfat.toString()),
                    UploadField(4, "height", measureData.height.toString())
                )
                // With a null weightUtil the built list is dropped without any log.
                weightUtil?.uploadData(data)
            } else {
                LogUtils.log(TAG, "三星健康还未连接上,稍后再试")
            }
        } else {
            LogUtils.log(TAG, "三星健康 授权开关未打开")
        }
    }
}
