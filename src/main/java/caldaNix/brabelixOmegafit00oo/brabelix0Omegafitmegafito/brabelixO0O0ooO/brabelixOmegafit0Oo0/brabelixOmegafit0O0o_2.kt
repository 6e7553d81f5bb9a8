/*
 * Converts measurement records between the domain type imported as MeasureRecord and StorageBean,
 * field by field, in both directions. The two functions keep no state and do not depend on each
 * other. A round trip keeps the core readings, but a null flag or a null segmental resistance
 * comes back as zero.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafit0Oo0

import com.torravel.foreign.measure.bean.StorageBean
import app.scale.data.domain.measure.StorageData as MeasureRecord

object StorageConverter {

    /**
     * Builds a fresh StorageBean. The first six fields are copied as they are, with no default, so
     * whatever the record holds passes straight through.
     */
    fun toStorageBean(data:MeasureRecord):StorageBean{
        val bean = StorageBean()
        bean.mac=data.getMac()
        bean.weight=data.getWeight()
        bean.timestamp=data.getTimestamp()
        bean.resistance=data.getResistance()
        bean.secResistance=data.getSecResistance()
        bean.heartRate=data.getHeartRate()
        // The two flags and the ten segmental resistances fall back to 0 or 0.0 when the getter
        // yields null. For example, a null pregnant flag is stored as 0, and toMeasureRecord later
        // writes back 0, not null.
        bean.pregnant_flag=data.getPregnantFlag()?:0
        bean.eightFlag=data.getEightFlag()?:0
        bean.resistance20LeftArm=data.getResistance20LeftArm()?:0.0
        bean.resistance20LeftLeg=data.getResistance20LeftLeg()?:0.0
        bean.resistance20RightArm=data.getResistance20RightArm()?:0.0
        bean.resistance20RightLeg=data.getResistance20RightLeg()?:0.0
        bean.resistance20Trunk=data.getResistance20Trunk()?:0.0
        bean.resistance100LeftArm=data.getResistance100LeftArm()?:0.0
        bean.resistance100LeftLeg=data.getResistance100LeftLeg()?:0.0
        bean.resistance100RightArm=data.getResistance100RightArm()?:0.0
        bean.resistance100RightLeg=data.getResistance100RightLeg()?:0.0
        bean.resistance100Trunk=data.getResistance100Trunk()?:0.0

        return bean
    }

    /**
     * Creates a new record and sets every field read from the bean, plus category, which
     * toStorageBean never fills.
     */
    fun toMeasureRecord(bean:StorageBean):MeasureRecord{
       val record=MeasureRecord()
        record.setMac(bean.mac)
        record.setWeight(bean.weight)
        record.setTimestamp(bean.timestamp)
        record.setResistance(bean.resistance)
        record.setSecResistance(bean.secResistance)
        record.setHeartRate(bean.heartRate)
        record.setPregnantFlag(bean.pregnant_flag)
        record.setEightFlag(bean.eightFlag)
        record.setResistance20LeftArm(bean.resistance20LeftArm)
        record.setResistance20LeftLeg(bean.resistance20LeftLeg)
        record.setResistance20RightArm(bean.resistance20RightArm)
        record.setResistance20RightLeg(bean.resistance20RightLeg)
        record.setResistance20Trunk(bean.resistance20Trunk)
        record.setResistance100LeftArm(bean.resistance100LeftArm)
        record.setResistance100LeftLeg(bean.resistance100LeftLeg)
        record.setResistance100RightArm(bean.resistance100RightArm)
        record.setResistance100RightLeg(bean.resistance100RightLeg)
        record.setResistance100Trunk(bean.resistance100Trunk)
        record.setCategory(bean.category)

        return record
    }

}
