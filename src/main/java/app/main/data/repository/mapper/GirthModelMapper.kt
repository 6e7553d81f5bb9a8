/*
 * Copies a stored girth record field by field into two shapes, the screen model and the server
 * upload model, and builds a stored record back from the upload model. All three keep the value
 * and unit together for each body part. The screen model names the left limbs explicitly, while
 * the other two use unsided arm, thigh and calf names for the left side.
 */
package app.main.data.repository.mapper

import app.main.data.common.entity.GirthMeasuredData
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthModel

/**
 * Stored girth records to the model the screens show (arm, thigh and calf are the left ones).
 */
object GirthModelMapper {

    fun toModel(data: GirthMeasuredData): OnGirthModel = OnGirthModel().apply {
        userId = data.userId
        // A record with no girthId shows 0 instead of null.
        girthId = data.girthId ?: 0L
        timeStamp = data.timeStamp
        neckValue = data.neckValue; neckUnit = data.neckUnit
        shoulderValue = data.shoulderValue; shoulderUnit = data.shoulderUnit
        chestValue = data.chestValue; chestUnit = data.chestUnit
        waistValue = data.waistValue; waistUnit = data.waistUnit
        abdomenValue = data.abdomenValue; abdomenUnit = data.abdomenUnit
        hipValue = data.hipValue; hipUnit = data.hipUnit
        // The unsided armValue is the left arm; the right arm has its own fields.
        leftArmValue = data.armValue; leftArmUnit = data.armUnit
        rightArmValue = data.rightArmValue; rightArmUnit = data.rightArmUnit
        leftThighValue = data.thighValue; leftThighUnit = data.thighUnit
        rightThighValue = data.rightThighValue; rightThighUnit = data.rightThighUnit
        leftCalfValue = data.calfValue; leftCalfUnit = data.calfUnit
        rightCalfValue = data.rightCalfValue; rightCalfUnit = data.rightCalfUnit
    }

    /** A stored record as the server takes it (girths/create_girth). */
    fun toUploadModel(data: GirthMeasuredData): OnUploadGirthModel = OnUploadGirthModel().apply {
        user_id = data.userId
        // A null girthId is uploaded as 0, the same rule toModel uses.
        girth_id = data.girthId ?: 0L
        time_stamp = data.timeStamp
        neck_value = data.neckValue; neck_unit = data.neckUnit
        shoulder_value = data.shoulderValue; shoulder_unit = data.shoulderUnit
        chest_value = data.chestValue; chest_unit = data.chestUnit
        waist_value = data.waistValue; waist_unit = data.waistUnit
        abdomen_value = data.abdomenValue; abdomen_unit = data.abdomenUnit
        hip_value = data.hipValue; hip_unit = data.hipUnit
        // arm_value carries the left arm and right_arm_value the right, matching the stored fields
        // one to one.
        arm_value = data.armValue; arm_unit = data.armUnit
        right_arm_value = data.rightArmValue; right_arm_unit = data.rightArmUnit
        thigh_value = data.thighValue; thigh_unit = data.thighUnit
        right_thigh_value = data.rightThighValue; right_thigh_unit = data.rightThighUnit
        calf_value = data.calfValue; calf_unit = data.calfUnit
        right_calf_value = data.rightCalfValue; right_calf_unit = data.rightCalfUnit
    }

    /** A record from the server (girths/list_girth), stored as synced. */
    fun fromUploadModel(model: OnUploadGirthModel): GirthMeasuredData = GirthMeasuredData().apply {
        // id and statusType stay unset. Round trip: toUploadModel followed by this gives back
        // every value and unit, but id becomes null and a null girthId becomes 0.
        userId = model.user_id
        girthId = model.girth_id
        timeStamp = model.time_stamp
        // 1 marks the record as already on the server, unlike the 0 that a locally created record
        // starts with.
        onlineType = 1
        neckValue = model.neck_value; neckUnit = model.neck_unit
        shoulderValue = model.shoulder_value; shoulderUnit = model.shoulder_unit
        chestValue = model.chest_value; chestUnit = model.chest_unit
        waistValue = model.waist_value; waistUnit = model.waist_unit
        abdomenValue = model.abdomen_value; abdomenUnit = model.abdomen_unit
        hipValue = model.hip_value; hipUnit = model.hip_unit
        armValue = model.arm_value; armUnit = model.arm_unit
        rightArmValue = model.right_arm_value; rightArmUnit = model.right_arm_unit
        thighValue = model.thigh_value; thighUnit = model.thigh_unit
        rightThighValue = model.right_thigh_value; rightThighUnit = model.right_thigh_unit
        calfValue = model.calf_value; calfUnit = model.calf_unit
        rightCalfValue = model.right_calf_value; rightCalfUnit = model.right_calf_unit
    }
}
