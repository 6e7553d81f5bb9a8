/*
 * Gathers voice broadcast settings: a mute switch, the chosen user index, style and content
 * numbers, switches for which items to announce, the weight unit, the trend to compare, a target
 * weight and the progress toward it. The getters and setters do no checks and derive nothing. The
 * only logic is the Parcel round trip, which writes the booleans as bytes, the numbers as ints and
 * the target weight as a double, all in one fixed order.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音广播配置
 */
public class VoiceBroadcastConfig implements Parcelable {
    private boolean mute;//用户设置中的语音播报选项
    /**
     * Unlike the other fields, this one does not default to 0, so an object made with the
     * no-argument constructor and never given a user still writes -1 to the parcel.
     */
    private int userIndex = -1;// 用户索引，如果没有选择用户，填-1
    private int voiceStyle;//语音风格
    private int voiceTypeH; //语音广播内容
    private boolean voiceWeight;//是否播报体重
    private boolean voiceBodyfat;//是否播报体脂
    private boolean voiceWeightTargetDistance;//是否播报离目标距离
    private int weightType;// 将要播报的体重单位
    private boolean voiceWeightTrend;//是否播报变化趋势
    private int weightTrend;// 对比的体重变化趋势
    /**
     * The only floating-point value; writeDouble and readDouble keep full precision, so 62.5 comes
     * back as 62.5.
     */
    private double destWeight; //目标体重
    private int destWeighSchedule; // 达成的进度

    public int getDestWeighSchedule() {
        return destWeighSchedule;
    }

    public void setVoiceWeight(boolean voiceWeight) {
        this.voiceWeight = voiceWeight;
    }

    public void setVoiceWeightTargetDistance(boolean voiceWeightTargetDistance) {
        this.voiceWeightTargetDistance = voiceWeightTargetDistance;
    }

    public void setDestWeighSchedule(int destWeighSchedule) {
        this.destWeighSchedule = destWeighSchedule;
    }

    public void setVoiceWeightTrend(boolean voiceWeightTrend) {
        this.voiceWeightTrend = voiceWeightTrend;
    }

    public void setWeightTrend(int weightTrend) {
        this.weightTrend = weightTrend;
    }

    public void setWeightType(int weightType) {
        this.weightType = weightType;
    }

    public double getDestWeight() {
        return destWeight;
    }

    public int getVoiceStyle() {
        return voiceStyle;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getVoiceTypeH() {
        return voiceTypeH;
    }

    public int getWeightTrend() {
        return weightTrend;
    }

    public int getWeightType() {
        return weightType;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isVoiceWeight() {
        return voiceWeight;
    }

    public boolean isVoiceBodyfat() {
        return voiceBodyfat;
    }

    public boolean isVoiceWeightTargetDistance() {
        return voiceWeightTargetDistance;
    }

    public boolean isVoiceWeightTrend() {
        return voiceWeightTrend;
    }

    public void setDestWeight(double destWeight) {
        this.destWeight = destWeight;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setVoiceBodyfat(boolean voiceBodyfat) {
        this.voiceBodyfat = voiceBodyfat;
    }

    public void setVoiceStyle(int voiceStyle) {
        this.voiceStyle = voiceStyle;
    }

    public void setVoiceTypeH(int voiceTypeH) {
        this.voiceTypeH = voiceTypeH;
    }

    public VoiceBroadcastConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        dest.writeInt(this.voiceStyle);
        dest.writeInt(this.voiceTypeH);
        dest.writeByte(this.voiceWeight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceBodyfat ? (byte) 1 : (byte) 0);
        // The trend flag is written before the target distance flag, the reverse of their
        // declaration order; the constructor reads in this same order, so a change here must be
        // mirrored there.
        dest.writeByte(this.voiceWeightTrend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceWeightTargetDistance ? (byte) 1 : (byte) 0);
        // Unit and trend follow as ints, then target weight and progress, so the full layout is
        // one byte, three ints, four bytes, two ints, one double and one int.
        dest.writeInt(this.weightType);
        dest.writeInt(this.weightTrend);
        dest.writeDouble(this.destWeight);
        dest.writeInt(this.destWeighSchedule);
    }

    protected VoiceBroadcastConfig(Parcel in) {
        // Reads mirror writeToParcel field for field; any mismatch would shift every later value.
        this.mute = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.voiceStyle = in.readInt();
        this.voiceTypeH = in.readInt();
        this.voiceWeight = in.readByte() != 0;
        this.voiceBodyfat = in.readByte() != 0;
        this.voiceWeightTrend = in.readByte() != 0;
        this.voiceWeightTargetDistance = in.readByte() != 0;
        this.weightType = in.readInt();
        this.weightTrend = in.readInt();
        this.destWeight = in.readDouble();
        this.destWeighSchedule = in.readInt();
    }

    public static final Creator<VoiceBroadcastConfig> CREATOR = new Creator<VoiceBroadcastConfig>() {
        @Override
        public VoiceBroadcastConfig createFromParcel(Parcel in) {
            return new VoiceBroadcastConfig(in);
        }

        @Override
        public VoiceBroadcastConfig[] newArray(int size) {
            return new VoiceBroadcastConfig[size];
        }
    };
}
