package app.main.data.repository.mapper

import app.main.data.common.entity.GirthMeasuredData
import com.torravel.foreign.girth.model.OnGirthModel

/**
 * Stored girth records to the model the screens show (arm, thigh and calf are the left ones).
 */
object GirthModelMapper {

    fun toModel(data: GirthMeasuredData): OnGirthModel = OnGirthModel().apply {
        userId = data.userId
        girthId = data.girthId ?: 0L
        timeStamp = data.timeStamp
        neckValue = data.neckValue; neckUnit = data.neckUnit
        shoulderValue = data.shoulderValue; shoulderUnit = data.shoulderUnit
        chestValue = data.chestValue; chestUnit = data.chestUnit
        waistValue = data.waistValue; waistUnit = data.waistUnit
        abdomenValue = data.abdomenValue; abdomenUnit = data.abdomenUnit
        hipValue = data.hipValue; hipUnit = data.hipUnit
        leftArmValue = data.armValue; leftArmUnit = data.armUnit
        rightArmValue = data.rightArmValue; rightArmUnit = data.rightArmUnit
        leftThighValue = data.thighValue; leftThighUnit = data.thighUnit
        rightThighValue = data.rightThighValue; rightThighUnit = data.rightThighUnit
        leftCalfValue = data.calfValue; leftCalfUnit = data.calfUnit
        rightCalfValue = data.rightCalfValue; rightCalfUnit = data.rightCalfUnit
    }
}
