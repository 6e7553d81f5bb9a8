/*
 * Decodes body-scale frames, drives the measurement state and answers frames with commands through
 * resultHandler.sendData. A 0x12 frame stores the device id, moves the state from 0x01 to 0x05
 * once, and sends the user's height, age, gender and unit. In a 0x10 frame, byte 5 selects the
 * case: 0x00 reports a live weight, 0x01 records impedance and resends the user data, and 0x02
 * builds the final measured bean once. sendBodyFatData later returns the computed results to the
 * scale. Every outgoing command carries the stored device id, which is 0 until a 0x12 frame
 * arrives.
 */
package sdk.core.scale.decoder.impl;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import sdk.core.scale.manager.ScaleConfigManager;
import sdk.core.scale.decoder.BaseWeightDecoder;
import scale.ble.device.measure.CommandBuilder;
import sdk.core.scale.util.ByteUtils;

public class YolandaDecoderImpl extends BaseWeightDecoder implements BodyFatDataSender {

  private static final String TAG = "YolandaDecoderImpl";

  protected ScaleResultHandler resultHandler;

  private ScaleSettings scaleConfig;

  /**
   * Passed to convertWeight with each raw weight; it is never changed here.
   */
  private double weightScale = 10.0f;

  private int deviceId;

  private int impedance;

  /**
   * Becomes true on the first positive impedance and is never reset in this class, so a later zero
   * reading still reports true.
   */
  private boolean hasImpedance = false;

  private int lastImpedance;

  private boolean initSent;

  public YolandaDecoderImpl(BleScale bleScale, BleUser bleUser,
      ScaleResultHandler resultHandler) {
    super(bleScale, bleUser, resultHandler);

    this.resultHandler = resultHandler;


    scaleConfig = new ScaleSettings();
    scaleConfig.setScaleCategory(bleScale.getScaleCategory());
    // Requires ScaleConfigManager to hold a config when the decoder is built.
    scaleConfig.setScaleUnit(ScaleConfigManager.getInstance().getConfig().getScaleUnit());
  }

  @Override
  @RequiresApi(api = 18)
  public void onDataReceived(UUID characteristic, byte[] rawData) {
    if (null == rawData) return;

    handleData(characteristic, rawData);
  }

  @Override
  public void handleData(final UUID characteristicUuid, byte[] data) {
    if (null == data) {
      return;
    }

    byte flag = data[0];
    byte[] returnData;
    switch (flag) {
      case 0x12:
        // Stored before the length check, so a short 0x12 frame still updates the id but sends
        // nothing.
        deviceId = ByteUtils.byteToInt(data[2]);
        if (data.length < 10) {
          return;
        }
        // initSent limits this switch to once per decoder, and it happens only if the state is
        // 0x01 at that moment.
        if (!initSent && measureState == 0x01) {
          initSent = true;
          //开始测量
          setMeasureState(0x05);
        }

        BleScaleConfig BleScaleConfig = ScaleConfigManager.getInstance().getConfig();
        // With no stored config the unit defaults to 1.
        int unit = BleScaleConfig != null ? BleScaleConfig.getScaleUnit() : 1;
        sendUnitSetting(characteristicUuid, unit);
        break;
      case 0x10:
        int weight = ByteUtils.bytesToInt(data[3], data[4]);
        final double weightValue = convertWeight(weight, weightScale);
        if (data[5] == 0x00) {
          //0x05 测量，0x06非测量
          setMeasureState(0x06);
          resultHandler.onWeightResult(weightValue, 0);
        } else if (data[5] == 0x01) {
          returnData = CommandBuilder.buildCommand(0x1F, deviceId, 0x10);
          resultHandler.sendData(characteristicUuid, returnData);
          // Bytes 6 and 7 give the impedance; a zero value leaves hasImpedance as it was.
          impedance = ByteUtils.bytesToInt(data[6], data[7]);
          lastImpedance = impedance;
          if(impedance > 0){
            hasImpedance = true;
          }
          LogUtils.debug(TAG,"本次测量时是否有完整的阻抗测量："+hasImpedance+",阻抗值为："+impedance);
          // Gender 1 is sent as 0, and any other value as 1.
          returnData = CommandBuilder.buildCommand(0x11, deviceId, user.getHeight(), user.getAge(), user.getGender() == 1 ? 0 : 1);
          resultHandler.sendData(characteristicUuid, returnData);
          resultHandler.onWeightChanged(weightValue);
        } else if (data[5] == 0x02) {
          returnData = CommandBuilder.buildCommand(0x1F, deviceId, 0x10);
          resultHandler.sendData(characteristicUuid, returnData);
          Calendar calendar = Calendar.getInstance();
          Date date = calendar.getTime();
          ScaleMeasuredBean scaleMeasuredBean = buildMeasureData(weightValue, date,
              impedance,  lastImpedance,  hasImpedance);
          scaleMeasuredBean = buildBean(scaleMeasuredBean, user);
          // Repeated 0x02 frames are acknowledged each time, but onMeasured fires only once while
          // the state stays 0x09.
          if (measureState != 0x09) {
            //结束测量
            setMeasureState(0x09);
            resultHandler.onMeasured(scaleMeasuredBean);
          }
        }
        break;
      case 0x14:
        returnData = CommandBuilder.buildCommand(0x1F, deviceId, 0x14);
        resultHandler.sendData(characteristicUuid, returnData);
        break;
    }
  }

  private void sendUnitSetting(UUID characteristicUuid, int unit){
    int unitValue;
    // Units 2 and 8 send 2, and every other value, 4 included, sends 1.
    if (unit == 2){
      unitValue = 2;
    } else if (unit == 4) {
      unitValue = 1;
    } else if (unit == 8) {
      unitValue = 2;
    } else {
      unitValue = 1;
    }
    byte[] returnData = CommandBuilder.buildCommand(0x13,
        deviceId, user.getHeight(), user.getAge(),
        user.getGender() == 1 ? 0 :1, unitValue);
    resultHandler.sendData(characteristicUuid, returnData);
  }

  @Override
  public void sendBodyFatData(UUID characteristicUuid, double bodyfat, int bodyfatLevel, double bmi, int bmiLevel) {
    // Sent as tenths split into high and low bytes; 23.47 truncates to 234 and goes out as 0x00
    // and 0xEA.
    int bfIntValue = (int) (bodyfat * 10);
    int bmiIntValue = (int) (bmi * 10);
    byte[] returnData = CommandBuilder.buildCommand(0x1F, deviceId,0x10, bfIntValue >> 8, bfIntValue & 0xFF, bodyfatLevel, bmiIntValue >> 8, bmiIntValue & 0xFF, bmiLevel);
    resultHandler.sendData(characteristicUuid, returnData);
  }
}
