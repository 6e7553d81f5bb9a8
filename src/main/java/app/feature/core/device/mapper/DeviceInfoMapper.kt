/*
 * Converts measurement and device models into the H5 bean types by copying fields across one by
 * one. toMeasureDetailBean also looks up the measured user through the repository, runs the result
 * through the user mapper to fill avatar and name, and computes body shape with the scale library
 * instead of copying it. toDeviceInfoBean is a plain field copy with no lookups. Every call builds
 * and returns a new bean, and the only state kept between calls is the two lazily created helpers.
 */
package app.feature.core.device.mapper

import com.torravel.foreign.h5.bean.H5DeviceInfoBean
import com.torravel.foreign.h5.bean.H5MeasureDetailBean
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.scale.model.BleScaleData
import app.fitness.core.repository.user.UserRepository as UserInfoRepository
import fitness.app.core.user.mapper.UserModelMapper

object DeviceInfoMapper {

  /**
   * Created on first use and then shared by every later call, since this is a singleton object;
   * Kotlin's default lazy initialization is synchronized.
   */
  private val mUserInfoRepository by lazy { UserInfoRepository() }
  private val mUserModelMapper by lazy { UserModelMapper() }

  /**
   * The user lookup runs before any field is set, so a lookup failure means no bean is returned.
   */
  fun toMeasureDetailBean(scaleMeasuredData: MeasuredDataModel): H5MeasureDetailBean {
    val h5MeasureDetail = H5MeasureDetailBean()
    val user = mUserInfoRepository.getUser(scaleMeasuredData.getUserId())
    // The mapped user may be null, and the avatar and name lines below fall back to empty strings
    // in that case.
    val userInfo = mUserModelMapper.transform(user)
    h5MeasureDetail.id = scaleMeasuredData.getServerId().toString()
    h5MeasureDetail.user_id = scaleMeasuredData.getUserId().toString()
    h5MeasureDetail.avatar = userInfo?.avatar ?: ""
    h5MeasureDetail.name = userInfo?.nickName ?: ""
    // Sends the birthday's time value, or 0 when the measurement has no birthday.
    h5MeasureDetail.birthday = scaleMeasuredData.getBirthday()?.time ?: 0L
    h5MeasureDetail.bmi = scaleMeasuredData.getBmi()
    h5MeasureDetail.bmr = scaleMeasuredData.getBmr()
    h5MeasureDetail.bodyAge = scaleMeasuredData.getBodyAge()
    // Body shape is derived from body fat, BMI and gender rather than read from the model. Body
    // fat and BMI are widened to Double first, and a new BleScaleData is made only to run the
    // calculation.
    h5MeasureDetail.bodyShape = BleScaleData().calcBodyShape(scaleMeasuredData.getBodyfat().toDouble(), scaleMeasuredData.getBmi().toDouble(), scaleMeasuredData.getGender())
    h5MeasureDetail.bodyfat = scaleMeasuredData.getBodyfat()
    h5MeasureDetail.bone = scaleMeasuredData.getBone()
    h5MeasureDetail.height = scaleMeasuredData.getHeight()
    h5MeasureDetail.gender = scaleMeasuredData.getGender()
    h5MeasureDetail.lbm = scaleMeasuredData.getLbm()
    h5MeasureDetail.muscleMass = scaleMeasuredData.getMuscleMass()
    h5MeasureDetail.muscle = scaleMeasuredData.getMuscle()
    h5MeasureDetail.protein = scaleMeasuredData.getProtein()
    h5MeasureDetail.score = scaleMeasuredData.getScore()
    h5MeasureDetail.subfat = scaleMeasuredData.getSubfat()
    h5MeasureDetail.visfat = scaleMeasuredData.getVisfat()
    h5MeasureDetail.water = scaleMeasuredData.getWater()
    h5MeasureDetail.weight = scaleMeasuredData.getWeight()
    // Set to a fixed 0 whatever the input holds.
    h5MeasureDetail.parameter = 0
    h5MeasureDetail.heart_rate = scaleMeasuredData.getHeartRate()
    h5MeasureDetail.cardiac_index = scaleMeasuredData.getCardiacIndex()
    h5MeasureDetail.timestamp = scaleMeasuredData.getTimestamp()
    h5MeasureDetail.bodyfatLeftArm = scaleMeasuredData.getBodyfatLeftArm()
    h5MeasureDetail.bodyfatLeftLeg = scaleMeasuredData.getBodyfatLeftLeg()
    h5MeasureDetail.bodyfatRightArm = scaleMeasuredData.getBodyfatRightArm()
    h5MeasureDetail.bodyfatRightLeg = scaleMeasuredData.getBodyfatRightLeg()
    h5MeasureDetail.bodyfatTrunk = scaleMeasuredData.getBodyfatTrunk()
    h5MeasureDetail.sinewLeftArm = scaleMeasuredData.getSinewLeftArm()
    h5MeasureDetail.sinewLeftLeg = scaleMeasuredData.getSinewLeftLeg()
    h5MeasureDetail.sinewRightArm = scaleMeasuredData.getSinewRightArm()
    h5MeasureDetail.sinewRightLeg = scaleMeasuredData.getSinewRightLeg()
    h5MeasureDetail.sinewTrunk = scaleMeasuredData.getSinewTrunk()
    h5MeasureDetail.resistance20LeftArm = scaleMeasuredData.getResistance20LeftArm()
    h5MeasureDetail.resistance20LeftLeg = scaleMeasuredData.getResistance20LeftLeg()
    h5MeasureDetail.resistance20RightArm = scaleMeasuredData.getResistance20RightArm()
    h5MeasureDetail.resistance20RightLeg = scaleMeasuredData.getResistance20RightLeg()
    h5MeasureDetail.resistance20Trunk = scaleMeasuredData.getResistance20Trunk()
    h5MeasureDetail.resistance100LeftArm = scaleMeasuredData.getResistance100LeftArm()
    h5MeasureDetail.resistance100LeftLeg = scaleMeasuredData.getResistance100LeftLeg()
    h5MeasureDetail.resistance100RightArm = scaleMeasuredData.getResistance100RightArm()
    h5MeasureDetail.resistance100RightLeg = scaleMeasuredData.getResistance100RightLeg()
    h5MeasureDetail.resistance100Trunk = scaleMeasuredData.getResistance100Trunk()
    // Stature is copied as its own field, next to height.
    h5MeasureDetail.stature = scaleMeasuredData.getStature()

    return h5MeasureDetail
  }

  /**
   * Unlike toMeasureDetailBean, this reads properties directly and does no user lookup or
   * calculation. fatFreeWeight and bodyShape are written under their underscored bean names.
   */
  fun toDeviceInfoBean(model: DeviceInfoModel): H5DeviceInfoBean {
    val h5Bean = H5DeviceInfoBean()
    h5Bean.weight = model.weight
    h5Bean.bmi = model.bmi
    h5Bean.bodyfat = model.bodyfat
    h5Bean.subfat = model.subfat
    h5Bean.visfat = model.visfat
    h5Bean.water = model.water
    h5Bean.bmr = model.bmr
    h5Bean.bodyage = model.bodyage
    h5Bean.muscle = model.muscle
    h5Bean.bone = model.bone
    h5Bean.sinew = model.sinew
    h5Bean.protein = model.protein
    h5Bean.fat_free_weight = model.fatFreeWeight
    h5Bean.body_shape = model.bodyShape
    return h5Bean
  }

}
