/*
 * Converts baby measurement records between four shapes: the upload data object, the data model,
 * the upload bean and the local table entity. createUploadModel builds a new upload data object
 * from a single weight reading. The other functions copy fields from one shape to another, so a
 * record can go from model to upload data to bean, or from model to entity. Each call builds a new
 * target object, and the mapper holds no state of its own.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0

import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureData
import com.torravel.foreign.measure.model.BabyMeasureDataModel

import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.brabelixOmegafit00oO.BabyMeasureUploadData
import app.main.common.util.time.date.DateUtils

import java.util.Date

object BabyMeasureMapper {

    /**
     * 根据体重生成当前时间的测量结果
     */
    fun createUploadModel(
        userId: Long,
        weight: Float,
        growthRecordId: Long
    ): BabyMeasureUploadData {
        val uploadData = BabyMeasureUploadData()
        uploadData.userId = userId
        // One Date instance feeds both time fields, so the formatted text and the numeric
        // timestamp always describe the same instant.
        val curDate = Date()
        uploadData.recordTimestamp = DateUtils.formatDateTime(curDate)
        // Milliseconds are turned into whole seconds by integer division, so 1,700,000,000,123 ms
        // becomes 1,700,000,000.
        uploadData.timestamp = curDate.time / 1000
        uploadData.weight = weight
        // Only weight is supplied, so height and headline are zero and picture and mac are empty
        // strings.
        uploadData.height = 0F
        uploadData.headline = 0F
        uploadData.picture = ""
        uploadData.growthRecordId = growthRecordId
        uploadData.mac = ""
        return uploadData
    }

    /**
     * Copies all nine fields one to one, including growthRecordId.
     */
    fun toUploadModel(data: BabyMeasureDataModel): BabyMeasureUploadData {
        val uploadModel = data.let {
            BabyMeasureUploadData().apply {
                userId = it.userId
                recordTimestamp = it.recordTimestamp
                timestamp = it.timestamp
                weight = it.weight
                height = it.height
                headline = it.headline
                picture = it.picture
                growthRecordId = it.growthRecordId
                mac = it.mac
            }
        }

        return uploadModel
    }


    fun toUploadBean(data: BabyMeasureUploadData): UploadBabyMeasureDataBean {
        val bean = UploadBabyMeasureDataBean()

        val uploadBean = data.let {
            // with returns the block's last expression, which is this, so the bean created above
            // is returned.
            with(bean) {
                // growthRecordId is not carried onto the bean; only eight fields are copied.
                user_id = it.userId
                record_timestamp = it.recordTimestamp
                timestamp = it.timestamp
                weight = it.weight
                height = it.height
                headline = it.headline
                picture = it.picture
                mac = it.mac
                this
            }
        }
        return uploadBean
    }

    /**
     * updateTime is left at the model's default value because the upload data object does not
     * carry it.
     */
    fun toBabyMeasureDataModel(data: BabyMeasureUploadData): BabyMeasureDataModel {
        val bodyMeasureDataModel = BabyMeasureDataModel()
        with(bodyMeasureDataModel) {
            userId = data.userId
            recordTimestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            growthRecordId=data.growthRecordId
            mac = data.mac
        }
        return bodyMeasureDataModel
    }


    /**
     * Same eight-field copy as the overload above, taken straight from the model.
     */
    fun toUploadBean(data: BabyMeasureDataModel): UploadBabyMeasureDataBean {
        return UploadBabyMeasureDataBean().apply {
            user_id = data.userId
            record_timestamp = data.recordTimestamp
            timestamp = data.timestamp
            weight = data.weight
            height = data.height
            headline = data.headline
            picture = data.picture
            mac = data.mac
        }
    }

    /**
     * 本地表的一条记录; 同步状态由调用者设置
     */
    fun toEntity(data: BabyMeasureDataModel): BabyMeasureData = BabyMeasureData().apply {
        userId = data.userId
        growthRecordId = data.growthRecordId
        recordTimestamp = data.recordTimestamp
        timestamp = data.timestamp
        weight = data.weight
        height = data.height
        headline = data.headline
        picture = data.picture
        mac = data.mac
        // Of all the mappers, only this one copies updateTime.
        updateTime = data.updateTime
    }
}
