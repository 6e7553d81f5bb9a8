/*
 * Holds scan and connection timing settings that can only be built through the nested Builder and
 * can be passed between Android components as a Parcelable. The Builder collects values, build
 * copies them into a new instance, and writeToParcel and the Parcel constructor move them in one
 * fixed field order. After building, connectOutTime is the only field with a setter.
 */
package com.dravanex.qnble.scanner;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanConfig implements Parcelable {

    private long duration;
    private boolean enhanceBleBroadcast;
    private long scanOutTime;
    private long connectOutTime;
    private long interval;
    private String companyId;
    private boolean allowDuplicates;

    public static Builder builder() {
        return new Builder();
    }


    /**
     * 获取扫描超时时间
     *
     * @return 扫描超时时间
     */
    public long getScanOutTime() {
        return scanOutTime;
    }

    /**
     * 获取连接超时时间
     *
     * @return 连接超时时间
     */
    public long getConnectOutTime() {
        return connectOutTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public long getDuration() {
        return duration;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public boolean isEnhanceBleBroadcast() {
        return enhanceBleBroadcast;
    }

    /**
     * The only setter, so connectOutTime can change on a built instance while every other field
     * keeps its built value.
     */
    public void setConnectOutTime(long connectOutTime) {
        this.connectOutTime = connectOutTime;
    }

    /**
     * Builder fields start at zero, false or null, except scanOutTime at 6000 and connectOutTime
     * at 15000. A bare builder().build() therefore carries only those two non-default values.
     */
    public static class Builder {
        private long duration;
        private boolean allowDuplicates;
        private long interval;
        private long scanOutTime = 6000;
        private long connectOutTime = 15000;
        private String companyName;
        private boolean enhanceBleBroadcast;
        private String companyId;

        public Builder allowDuplicates(boolean allowDup) {
            allowDuplicates = allowDup;
            return this;
        }

        /**
         * Copies every builder field except companyName into a new instance, so changing the
         * builder afterwards does not alter configs that were already built.
         */
        public ScanConfig build() {
            ScanConfig scanConfig = new ScanConfig();
            scanConfig.duration = duration;
            scanConfig.allowDuplicates = allowDuplicates;
            scanConfig.interval = interval;
            scanConfig.scanOutTime = scanOutTime;
            scanConfig.connectOutTime = connectOutTime;
            scanConfig.enhanceBleBroadcast = enhanceBleBroadcast;
            scanConfig.companyId = companyId;
            return scanConfig;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder connectOutTime(long connectOutTime) {
            this.connectOutTime = connectOutTime;
            return this;
        }

        public Builder interval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder scanOutTime(long scanOutTime) {
            this.scanOutTime = scanOutTime;
            return this;
        }

        public Builder companyId(String companyId) {
            this.companyId = companyId;
            return this;
        }


        public Builder enhanceBleBroadcast(boolean enhanceBleBroadcast) {
            this.enhanceBleBroadcast = enhanceBleBroadcast;
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because Parcel values are read by position; swapping two writeLong calls would silently
        // exchange, for example, duration and interval.
        dest.writeLong(this.duration);
        dest.writeLong(this.interval);
        dest.writeLong(this.scanOutTime);
        // Booleans are written as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte(this.enhanceBleBroadcast ? (byte) 1 : (byte) 0);
        dest.writeLong(this.connectOutTime);
        dest.writeByte(this.allowDuplicates ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyId);
    }

    /**
     * Private, so instances come only from the Builder or from a Parcel.
     */
    private ScanConfig() {

    }

    protected ScanConfig(Parcel in) {
        this.duration = in.readLong();
        this.interval = in.readLong();
        this.scanOutTime = in.readLong();
        this.enhanceBleBroadcast = in.readByte() != 0;
        this.connectOutTime = in.readLong();
        this.allowDuplicates = in.readByte() != 0;
        this.companyId = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<ScanConfig> CREATOR = new Parcelable.Creator<ScanConfig>() {
        @Override
        public ScanConfig createFromParcel(Parcel source) {
            return new ScanConfig(source);
        }

        @Override
        public ScanConfig[] newArray(int size) {
            return new ScanConfig[size];
        }
    };
}
