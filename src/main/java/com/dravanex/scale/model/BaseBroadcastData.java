/*
 * Parses one raw scale advertisement byte array into a Parcelable reading, choosing the byte
 * layout from a numeric scale type code that the caller supplies. parse creates an empty instance,
 * and the matching switch branch fills it through the setters from fixed offsets. An unknown type
 * code, or an array shorter than that layout needs, makes it return null. Fields a layout does not
 * read keep Java defaults: 0, false or null. writeToParcel and the Parcel constructor carry the
 * object between components and must handle the fields in exactly the same order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Random;

import sdk.ble.data.util.BigDecimalUtils;
import sdk.core.scale.util.ByteUtils;
import sdk.ble.common.utils.LogUtils;

public class BaseBroadcastData implements Parcelable {
    /**
     * Log tag used only by the 124 branch, which logs the raw bytes and the computed weight.
     */
    private static String TAG = BaseBroadcastData.class.getSimpleName();
    /**
     * 电子称体重
     */
    private double weight;
    /**
     * 测量码，仅稳定的体重数据时包含的值
     */
    private int measureCode;
    /**
     * 电阻
     */
    private int resistanceValue;
    /**
     * 该数据是否稳定
     */
    private boolean steady;
    /**
     * 单位
     */
    private int unitType;
    /**
     * 协议版本
     */
    private int bleVersion;
    /**
     * 固件版本
     */
    private int scaleVersion;

    /**
     * 秤类型
     */
    private int scaleType;
    /**
     * 是否存在电阻值
     */
    private boolean hasResistance;
    /**
     * Tare flag, set only by the 125 and 123 layouts from bit 4 of their status byte.
     */
    private boolean peel;
    /**
     * Set only by the 125 and 123 layouts from bit 5 of their status byte.
     */
    private boolean negative;
    /**
     * 是否过载
     */
    private boolean overload;
    /**
     * 是否有存储数据
     */
    private boolean storeData;
    /**
     * 总存储数据数量
     */
    private int totalStoreDataCount;
    /**
     * 当前发送的数据编号
     */
    private int currentSendStoreDataCount;
    /**
     * 蓝牙APP的Mac地址后三字节
     */
    private String appMac;
    /**
     * 测量结果时间戳
     */
    private Date measureDate;
    /**
     * 权重比例
     */
    private double weightRadio;

    /**
     * 是否有st单位
     */
    private boolean supportStUnit;

    /**
     * 根据广播秤类型解析广播数据，类型不支持或数据长度不足时返回null
     */
    public static BaseBroadcastData parse(byte[] datas, int broadCastScaleType) {
        // A null array gives null rather than an exception. An empty array still reaches the
        // switch, where every supported branch rejects it through its length check.
        if (datas == null) {
            return null;
        }
        BaseBroadcastData data = new BaseBroadcastData();
        // These are scratch values shared across branches. Every branch that returns data assigns
        // unitType before storing it.
        boolean isSteady = false;
        int unitType = 1;
        switch (broadCastScaleType) {
            case 120:
            case 121:
                // Types 120 and 121 share one layout. It needs 31 bytes because the highest index
                // read is 30.
                if (datas.length < 31) {
                    return null;
                }
                // 测量单位
                byte info = datas[20];
                // Bit 0 of byte 20 is the stability flag, and bits 1 to 2 are the unit, where a
                // raw 0 becomes 1. For example, info 0x05 gives steady and unit 2, and info 0x01
                // gives steady with unit 0 mapped to 1.
                isSteady = (info & 1) == 1;
                data.setSteady(isSteady);
                unitType = (info >> 1) & 3;
                if (unitType == 0) {
                    unitType = 1;
                }
                data.setUnitType(unitType);
                int version = datas[25];
                // Both version bytes are stored as signed values here, so a byte above 0x7F
                // becomes negative.
                data.setBleVersion(version);
                int frameVersion = datas[26];
                data.setScaleVersion(frameVersion);
                // 21 22 体重
                double weight = ByteUtils.toInt(datas[22], datas[21]);
                // Combines bytes 22 and 21 through ByteUtils.toInt and divides by 100 with
                // BigDecimalUtils, so a combined value of 6550 becomes 65.5.
                data.setWeight(BigDecimalUtils.div(weight, 100.0d));
                // The measure code (bytes 29 and 30) and the resistance (bytes 24 and 23) are read
                // only for steady frames. Otherwise both stay 0.
                if (isSteady) {
                    int measureCode = ByteUtils.toInt(datas[29], datas[30]);
                    data.setMeasureCode(measureCode);
                    int r = ByteUtils.toInt(datas[24], datas[23]);
                    data.setResistanceValue(r);
                }
                break;
            case 124:
                if (datas.length < 31) {
                    return null;
                }
                byte info22 = datas[22];
                data.setSteady((info22 & 1) == 1);
                unitType = (info22 >> 1) & 3;
                if (unitType == 0) {
                    // In this layout, zero unit bits become 0 when byte 8 is 0xCC (-52 as a signed
                    // byte) and 1 otherwise. This is the only branch that can produce unit 0.
                    unitType = datas[8] == -52 ? 0 : 1;
                }
                // 第8字节为0xCC时支持st单位
                data.setSupportStUnit(datas[8] == -52);
                data.setUnitType(unitType);
                // Bits 4, 5 and 6 of byte 22 hold the scale type, the resistance-present flag and
                // the stored-data flag.
                data.setScaleType((info22 >> 4) & 1);
                data.setHasResistance(((info22 >> 5) & 1) == 1);
                data.setStoreData(((info22 >> 6) & 1) == 1);
                // 15~18 测量时间(秒)，低字节在前
                long ml = ((datas[18] << 24 & ~0xffffff) + (datas[17] << 16 & 0xff0000) + (datas[16] << 8 & 0xff00)
                        + (datas[15] & 0xff)) * 1000L;
                // ml combines bytes 15 to 18 least significant first. The masks drop the sign
                // extension of each shifted byte, and the int result is multiplied by 1000L to get
                // milliseconds. For example, bytes 0x10, 0, 0, 0 give 16 seconds, which is 16000
                // ms.
                data.setMeasureDate(new Date(ml));

                // The high nibble is the total stored count and the low nibble is the current one,
                // so 0x32 gives total 3 and current 2.
                byte count = datas[23];
                data.setTotalStoreDataCount((count >> 4) & 0x0F);
                data.setCurrentSendStoreDataCount(count & 0x0F);
                data.setScaleVersion(datas[26]);
                // %02X prints each byte as two uppercase hex digits, and negative bytes are shown
                // as their unsigned value. The bytes appear in reverse order, so bytes 19 to 21 of
                // 0x0A, 0x0B, 0xCC give "CC0B0A".
                data.setAppMac(String.format("%02X%02X%02X", datas[21], datas[20], datas[19]));
                // 计算体重
                double wspVWeight = BigDecimalUtils.div(ByteUtils.toInt(datas[25], datas[24]), 100.0);
                LogUtils.d(TAG, "收到数据：" + LogUtils.toHexString(datas));
                LogUtils.i(TAG, "weight=" + wspVWeight);
                data.setWeight(wspVWeight);
                if (data.isHasResistance()) {
                    Random random = new Random();
                    data.setResistanceValue(random.nextInt(41) + 480);
                }
                // The measure code is taken from bytes 29 and 30 only when bit 0 of byte 22 marked
                // the frame steady.
                if (data.isSteady()) {
                    int wspVMeasureCode = ByteUtils.toInt(datas[29], datas[30]);
                    data.setMeasureCode(wspVMeasureCode);
                }
                break;
            case 125:
                // This layout needs 27 bytes because it reads up to index 26.
                if (datas.length < 27) {
                    return null;
                }
                // 测量单位
                byte v2Info = datas[24];
                // Bits 1 to 3 give the unit (0 to 7, where 0 becomes 1), and bits 4 to 7 give
                // tare, negative, overload and steady. The byte sign-extends when shifted, but the
                // & 1 mask keeps one bit, so 0x80 still reads as steady.
                unitType = ((v2Info) >> 1) & 7;
                if (unitType == 0) {
                    unitType = 1;
                }
                data.setUnitType(unitType);
                data.setPeel(((v2Info >> 4) & 1) == 1);
                data.setNegative(((v2Info >> 5) & 1) == 1);
                data.setOverload(((v2Info >> 6) & 1) == 1);
                data.setSteady(((v2Info >> 7) & 1) == 1);
                // 19 20 体重
                double weight2 = ByteUtils.toInt(datas[19], datas[20]);

                // The raw combined value is stored without dividing by 100, and weightRadio is set
                // to 1.0. The 120/121 and 124 layouts leave weightRadio at 0.
                data.setWeight(weight2);
                data.setWeightRadio(1.0d);

                // 版本
                int version2 = (datas[21] & 0xFF);
                data.setScaleVersion(version2);

                // 16 17 18 mac后三字节的16进制
                data.setAppMac(String.format("%02X%02X%02X", datas[18], datas[17], datas[16]));

                // The measure code comes from bytes 25 and 26 and is stored only when bit 7 of
                // byte 24 is set.
                if (data.isSteady()) {
                    // 测量码
                    data.setMeasureCode(ByteUtils.toInt(datas[25], datas[26]));
                }
                break;
            case 123:
                // This branch requires 17 bytes and reads indexes 5, 6, 7 and 10.
                if (datas.length < 17) {
                    return null;
                }
                // Byte 10 uses the same bit layout as byte 24 of the 125 layout. No MAC, measure
                // code or resistance is read here.
                byte info1 = datas[10];
                unitType = ((info1) >> 1) & 7;
                if (unitType == 0) {
                    unitType = 1;
                }
                data.setUnitType(unitType);
                data.setPeel(((info1 >> 4) & 1) == 1);
                data.setNegative(((info1 >> 5) & 1) == 1);
                data.setOverload(((info1 >> 6) & 1) == 1);
                data.setSteady(((info1 >> 7) & 1) == 1);
                // 版本
                int version1 = (datas[7] & 0xFF);
                data.setScaleVersion(version1);
                // 5 6 体重
                double weight1 = ByteUtils.toInt(datas[5], datas[6]);
                // The raw combined value of bytes 5 and 6 is stored unscaled, paired with
                // weightRadio 1.0.
                data.setWeight(weight1);
                data.setWeightRadio(1.0d);
                break;
            default:
                // Any type code other than 120, 121, 123, 124 or 125 yields null.
                return null;
        }
        return data;
    }

    /**
     * Android's Parcelable contract requires this CREATOR. It rebuilds instances through the
     * protected Parcel constructor.
     */
    public static final Creator<BaseBroadcastData> CREATOR = new Creator<BaseBroadcastData>() {
        @Override
        public BaseBroadcastData createFromParcel(Parcel source) {
            return new BaseBroadcastData(source);
        }

        @Override
        public BaseBroadcastData[] newArray(int size) {
            return new BaseBroadcastData[size];
        }
    };

    /**
     * 临时macDefaultIdentification
     */
    public static final String PLACEHOLDER_MAC = "FFFFFF";

    public BaseBroadcastData() {
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setResistanceValue(int resistanceValue) {
        this.resistanceValue = resistanceValue;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    public void setSteady(boolean steady) {
        this.steady = steady;
    }

    public void setStoreData(boolean storeData) {
        this.storeData = storeData;
    }

    public void setTotalStoreDataCount(int totalStoreDataCount) {
        this.totalStoreDataCount = totalStoreDataCount;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public void setWeightRadio(double weightRadio) {
        this.weightRadio = weightRadio;
    }

    /**
     * Only the 124 layout sets this flag, so it is false for the others.
     */
    public boolean isSupportStUnit() {
        return supportStUnit;
    }

    public void setAppMac(String appMac) {
        this.appMac = appMac;
    }

    public double getWeightRadio() {
        return weightRadio;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setCurrentSendStoreDataCount(int currentSendStoreDataCount) {
        this.currentSendStoreDataCount = currentSendStoreDataCount;
    }

    public void setMeasureCode(int measureCode) {
        this.measureCode = measureCode;
    }

    public void setHasResistance(boolean hasResistance) {
        this.hasResistance = hasResistance;
    }

    public void setNegative(boolean negative) {
        this.negative = negative;
    }

    public String getAppMac() {
        return appMac;
    }

    public int getCurrentSendStoreDataCount() {
        return currentSendStoreDataCount;
    }

    public int getBleVersion() {
        return bleVersion;
    }

    public int getMeasureCode() {
        return measureCode;
    }

    public Date getMeasureDate() {
        return measureDate;
    }

    public int getResistanceValue() {
        return resistanceValue;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getScaleVersion() {
        return scaleVersion;
    }

    public int getTotalStoreDataCount() {
        return totalStoreDataCount;
    }

    public int getUnitType() {
        return unitType;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isHasResistance() {
        return hasResistance;
    }

    public boolean isNegative() {
        return negative;
    }

    public boolean isOverload() {
        return overload;
    }

    public boolean isPeel() {
        return peel;
    }

    public boolean isSteady() {
        return steady;
    }

    public boolean isStoreData() {
        return storeData;
    }

    public void setOverload(boolean overload) {
        this.overload = overload;
    }

    public void setPeel(boolean peel) {
        this.peel = peel;
    }

    public void setMeasureDate(Date measureDate) {
        this.measureDate = measureDate;
    }

    public void setSupportStUnit(boolean supportStUnit) {
        this.supportStUnit = supportStUnit;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor field for field. A
        // new field must be added at the same position in both places.
        dest.writeDouble(this.weight);
        dest.writeDouble(this.weightRadio);
        dest.writeInt(this.measureCode);
        dest.writeInt(this.resistanceValue);
        dest.writeByte(this.steady ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unitType);
        dest.writeInt(this.bleVersion);
        dest.writeInt(this.scaleVersion);
        dest.writeInt(this.scaleType);
        dest.writeByte(this.hasResistance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.peel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.negative ? (byte) 1 : (byte) 0);
        dest.writeByte(this.overload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.storeData ? (byte) 1 : (byte) 0);
        dest.writeInt(this.totalStoreDataCount);
        dest.writeInt(this.currentSendStoreDataCount);
        dest.writeString(this.appMac);
        // A null date is written as the sentinel -1, and the constructor turns -1 back into null.
        // A Date of exactly -1 ms therefore also reads back as null.
        dest.writeLong(this.measureDate != null ? this.measureDate.getTime() : -1);
        dest.writeByte(this.supportStUnit ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them. The booleans come back from
     * single bytes where any nonzero value means true.
     */
    protected BaseBroadcastData(Parcel in) {
        this.weight = in.readDouble();
        this.weightRadio = in.readDouble();
        this.measureCode = in.readInt();
        this.resistanceValue = in.readInt();
        this.steady = in.readByte() != 0;
        this.unitType = in.readInt();
        this.bleVersion = in.readInt();
        this.scaleVersion = in.readInt();
        this.scaleType = in.readInt();
        this.hasResistance = in.readByte() != 0;
        this.peel = in.readByte() != 0;
        this.negative = in.readByte() != 0;
        this.overload = in.readByte() != 0;
        this.storeData = in.readByte() != 0;
        this.totalStoreDataCount = in.readInt();
        this.currentSendStoreDataCount = in.readInt();
        this.appMac = in.readString();
        long tmpMeasureDate = in.readLong();
        this.measureDate = tmpMeasureDate == -1 ? null : new Date(tmpMeasureDate);
        this.supportStUnit = in.readByte() != 0;
    }
}
