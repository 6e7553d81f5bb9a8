/*
 * Decodes food-scale frames by their first byte and sends commands back through the callback's
 * onRawData. A 0x10 status frame stores the scale's unit, the weight factor, standby support and
 * standby options, then reports the weight. The stored fields are read later by other methods:
 * syncUnit compares the configured unit with the stored one, and setStandby sends nothing until a
 * status frame has reported standby support. The remaining frames are setting replies, or a
 * peeling notice from the scale that is echoed back before onAckResult is called.
 */
package sdk.core.scale.decoder.impl;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleSettings;

import java.util.ArrayList;
import java.util.UUID;

import sdk.ble.common.utils.LogUtils;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListenerManager;
import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o.RealScaleInfoListener;
import sdk.core.scale.manager.ScaleConfigManager;
import sdk.core.scale.decoder.DecoderCallback;
import sdk.scale.core.decoder.BaseDecoder;
import scale.ble.device.measure.CommandBuilder;
import sdk.core.scale.decoder.unit.UnitUtils;
import sdk.core.scale.util.ByteUtils;

public class FoodDecoderImpl extends BaseDecoder {

  private final String tag = "QNFoodDecoderImpl";

  protected DecoderCallback callback;

  private ScaleSettings scaleConfig;
  /**
   * Factor applied to the raw weight, set from bit 4 of the flag byte on each status frame: 1 when
   * the bit is clear, 0.1 when it is set.
   */
  private double weightRatio;
  private boolean supportStandby;
  /**
   * Unit code read from byte 7 of the last status frame; it stays 0 until one arrives, so an early
   * syncUnit compares the configured unit against 0.
   */
  private int unit;
  /**
   * Standby values decoded from byte 12; the list is cleared and refilled only on 14-byte frames,
   * so 13-byte frames keep the previous list.
   */
  private final ArrayList<Integer> options = new ArrayList<>();

  public FoodDecoderImpl(BleScale bleScale, BleUser bleUser, DecoderCallback callback) {
    super(bleScale, bleUser, callback);

    this.callback = callback;

    scaleConfig = new ScaleSettings();
    scaleConfig.setScaleCategory(bleScale.getScaleCategory());
  }

  public void setPeel(boolean isPeel) {
    LogUtils.debug(tag,"设置是否去皮:"+isPeel);
    // Only true sends a command; false only logs.
    if (isPeel) {
      byte[] rawData = CommandBuilder.buildCommand(0x13,0x20);
      callback.onRawData(rawData);
    }
  }

  public void syncUnit() {
    final BleScaleConfig config = ScaleConfigManager.getInstance().getConfig();
    // With no stored config nothing is sent.
    if (config != null) {
      int targetUnit = UnitUtils.appToBroadcastUnit(config.getScaleUnit());
      // Both sides are broadcast unit codes, and the command is skipped when the scale already
      // reports the target unit.
      if (unit != targetUnit) {
        byte[] rawData = CommandBuilder.buildCommand(0x13,targetUnit);
        callback.onRawData(rawData);
      }
    }
  }

  @Override
  public void decodeData(UUID characteristic, byte[] rawData) {
    if (null == rawData) {
      return;
    }

    switch (rawData[0]) {
      case 0x18:
        //待机时间设置
        boolean result = rawData[2] == 0x01;
        LogUtils.debug(tag, "待机时间设置回复：" + result);
        break;
      case 0x10:
        int schemeType = rawData[4] & 0xff;
        LogUtils.debug(tag,"蓝牙方案类型为："+(rawData[6]& 0xff)+",0x01-Nordic方案，0x02-TLRS8232方案，0x03-合泰BC7601方案，0x04-杰理AC6368A方案");
        unit = rawData[7] & 0xff;
        int len = rawData.length;
        // Frame length decides which optional bytes exist: 14 bytes carry the support bit (bit 0
        // of byte 11) and an options bitmask (byte 12), 13 bytes carry only the support bit, and
        // any other length leaves both fields unchanged.
        if (len == 14) {
          int part1 = rawData[11] & 0xff;
          supportStandby = (part1 & 0x01) == 0x01;
          options.clear();
          int standbyOptions = rawData[12] & 0xff;
          // Each set bit i of byte 12, for i from 0 to 4, adds 2^i, so 0x05 yields [1, 4]; bits 5
          // to 7 are ignored.
          if ((standbyOptions & 0x01) == 0x01) {
            options.add(1);
          }
          if (((standbyOptions >> 0x01) & 0x01) == 0x01) {
            options.add(2);
          }
          if (((standbyOptions >> 0x02) & 0x01) == 0x01) {
            options.add(4);
          }
          if (((standbyOptions >> 0x03) & 0x01) == 0x01) {
            options.add(8);
          }
          if (((standbyOptions >> 0x04) & 0x01) == 0x01) {
            options.add(16);
          }
        } else if(len == 13) {
          int part1 = rawData[11] & 0xff;
          supportStandby = (part1 & 0x01) == 0x01;
        }
        //通用标志位
        int flag = rawData[8] & 0xff;
        boolean isStable = (flag & 0x01) == 0x01;
        boolean hasAdc = ((flag >> 0x01) & 0x01) == 0x01;
        boolean weightRemoved = ((flag >> 0x2) & 0x01) == 0x01;
        boolean hasCaptureWeight = ((flag >> 0x3) & 0x01) == 0x01;
        //是1位的时候体重 = 体重 * 0.1 否则体重 = 体重 * 1
        weightRatio = ((flag >> 0x4) & 0x01) == 0x00 ? 1 : 0.1f;
        int range = (flag >> 0x7) & 0x1;
        int batteryNumber = (flag >> 0x5) & 0x3;
        LogUtils.debug(tag, "batteryNumber=" + batteryNumber + ",weightRadio=" + weightRatio + ",range=" + range);

        // Bytes 9 and 10 are combined into an int and scaled, so a raw 1234 with the 0.1 factor
        // gives about 123.4 (the factor is a float widened to double).
        double weight = ByteUtils.bytesToInt(rawData[9], rawData[10]) * weightRatio;
        RealScaleInfoListener bleSession = RealScaleInfoListenerManager.getInstance().getRealScaleInfoListener();
        // The listener hears only of unit changes, so repeated frames with the same unit do not
        // resend the scale info.
        if (bleSession != null && scaleConfig != null) {
          int targetUnit = UnitUtils.bleUnitToCode(unit);
          if (scaleConfig.getScaleUnit() != targetUnit) {
            scaleConfig.setScaleUnit(targetUnit);
            bleSession.onScaleInfo(scaleConfig);
          }
        }
        // Reported on every status frame, stable or not; the standby fields may come from an
        // earlier, longer frame.
        callback.onMeasureResult(isStable, hasAdc, weightRemoved, weight, schemeType,
            hasCaptureWeight, null, weightRatio, supportStandby, options);
        break;
      case 0x14:
        int set_type = rawData[2];
        if (set_type == 0x00) {
          LogUtils.debug(tag, "设置失败");
        } else if (set_type == 0x01) {
          LogUtils.debug(tag, "设置单位成功");
        } else if (set_type == 0x02) {
          LogUtils.debug(tag, "设置去皮成功");
        }
        break;
      case 0x15:
        // Byte 2 of the notice is echoed in a 0x16 command before the result is passed on, which
        // is true only when that byte is 0x01.
        byte[] bytes = CommandBuilder.buildCommand(0x16, rawData[2]);
        callback.onRawData(bytes);
        boolean startPeeling = rawData[2] == 0x01;
        LogUtils.debug(tag, "秤端通知APP秤端启动去皮操作：" + startPeeling);
        callback.onAckResult(startPeeling);
        break;
      default:
        break;
    }
  }

  public void powerOff() {
    LogUtils.debug(tag,"设置关机");
    byte[] rawData = CommandBuilder.buildCommand(0x13,0x40);
    callback.onRawData(rawData);
  }

  public void setStandby(int time) {
    LogUtils.debug(tag,"是否支持setStandby:"+supportStandby);
    // With no prior status frame setting the support bit, the request is dropped.
    if(supportStandby) {
      byte[] rawData = CommandBuilder.buildCommand(0x17,time);
      callback.onRawData(rawData);
    }
  }
}
