/*
 * Tests scan results against optional criteria built with Builder: an address, the advertised
 * name, a service UUID with an optional bit mask, service data under a UUID, and manufacturer data
 * under an id with an optional byte mask. matches() checks them in turn and fails on the first one
 * that is not met. A criterion left null, or a manufacturer id below zero, is skipped. Data
 * criteria are prefix matches, and the UUID criterion passes if any advertised UUID matches under
 * the mask.
 */
package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

/**
 * 扫描过滤条件：设备地址、名称、服务 UUID、服务数据、厂商数据，未设置的条件不参与匹配
 */
public final class ScanFilter {

    private final String deviceName;
    private final String deviceAddress;
    private final ParcelUuid serviceUuid;
    private final ParcelUuid serviceUuidMask;
    private final ParcelUuid serviceDataUuid;
    /**
     * The arrays are kept as the builder received them, so changing the caller's array afterwards
     * changes what this filter matches.
     */
    private final byte[] serviceData;
    private final byte[] serviceDataMask;
    private final int manufacturerId;
    private final byte[] manufacturerData;
    private final byte[] manufacturerDataMask;

    private ScanFilter(Builder builder) {
        deviceName = builder.deviceName;
        deviceAddress = builder.deviceAddress;
        serviceUuid = builder.serviceUuid;
        serviceUuidMask = builder.serviceUuidMask;
        serviceDataUuid = builder.serviceDataUuid;
        serviceData = builder.serviceData;
        serviceDataMask = builder.serviceDataMask;
        manufacturerId = builder.manufacturerId;
        manufacturerData = builder.manufacturerData;
        manufacturerDataMask = builder.manufacturerDataMask;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public ParcelUuid getServiceUuid() {
        return serviceUuid;
    }

    public ParcelUuid getServiceUuidMask() {
        return serviceUuidMask;
    }

    public ParcelUuid getServiceDataUuid() {
        return serviceDataUuid;
    }

    public byte[] getServiceData() {
        return serviceData;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public byte[] getManufacturerData() {
        return manufacturerData;
    }

    public byte[] getManufacturerDataMask() {
        return manufacturerDataMask;
    }

    /** 扫描结果是否满足所有已设置的条件 */
    public boolean matches(ScanResult scanResult) {
        if (scanResult == null) {
            return false;
        }
        // Uses plain equals, so letter case must match too.
        if (deviceAddress != null && !deviceAddress.equals(scanResult.getAddress())) {
            return false;
        }
        ScanRecord record = scanResult.getScanRecord();
        // Without a scan record, a result can pass only when no record-based criterion is set.
        // Listing them all here keeps the later calls on record from dereferencing null.
        if (record == null && (deviceName != null || serviceUuid != null || manufacturerData != null || serviceData != null
                || serviceDataUuid != null)) {
            return false;
        }
        if (deviceName != null && !deviceName.equals(record.getDeviceName())) {
            return false;
        }
        if (serviceUuid != null && !matchesServiceUuids(serviceUuid, serviceUuidMask, record.getServiceUuids())) {
            return false;
        }
        // With serviceData null, the uuid alone never rejects a result, because matchesPartialData
        // then returns true.
        if (serviceDataUuid != null && !matchesPartialData(serviceData, serviceDataMask, record.getServiceData(serviceDataUuid))) {
            return false;
        }
        // Manufacturer data counts only when an id of zero or more was set. The builder's default
        // of -1 leaves this check off.
        if (manufacturerId >= 0 && manufacturerData != null
                && !matchesPartialData(manufacturerData, manufacturerDataMask, record.getManufacturerData(manufacturerId))) {
            return false;
        }
        return true;
    }

    private static boolean matchesServiceUuids(ParcelUuid uuid, ParcelUuid mask, List<ParcelUuid> uuids) {
        if (uuids == null) {
            return false;
        }
        // Passes as soon as one advertised UUID matches. A record with no UUID list fails.
        for (ParcelUuid parcelUuid : uuids) {
            UUID maskUuid = mask == null ? null : mask.getUuid();
            if (matchesUuid(uuid.getUuid(), maskUuid, parcelUuid.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null mask compares whole UUIDs. Otherwise only the bits set in the mask are compared, one
     * 64-bit half at a time.
     */
    private static boolean matchesUuid(UUID uuid, UUID mask, UUID data) {
        if (mask == null) {
            return uuid.equals(data);
        }
        // Example: the mask FFFFFFFF-0000-0000-0000-000000000000 keeps only the top 32 bits of the
        // most significant half, so any UUID that starts with the same 8 hex digits matches.
        if ((uuid.getLeastSignificantBits() & mask.getLeastSignificantBits())
                != (data.getLeastSignificantBits() & mask.getLeastSignificantBits())) {
            return false;
        }
        return (uuid.getMostSignificantBits() & mask.getMostSignificantBits())
                == (data.getMostSignificantBits() & mask.getMostSignificantBits());
    }

    private static boolean matchesPartialData(byte[] data, byte[] dataMask, byte[] parsedData) {
        // A missing or shorter advertised array fails unless no data was required. Longer
        // advertised data is fine, because only the first data.length bytes are compared.
        if (parsedData == null || data == null || parsedData.length < data.length) {
            return data == null;
        }
        for (int i = 0; i < data.length; ++i) {
            // Example: data {01, 02} with mask {FF, 00} matches advertised {01, 7F, 33}, since
            // byte 1 is masked out and byte 2 lies past the data. Sign extension of the bytes
            // affects both sides alike, so the test still covers exactly the 8 masked bits.
            int mask = dataMask == null ? 0xFF : dataMask[i];
            if ((data[i] & mask) != (parsedData[i] & mask)) {
                return false;
            }
        }
        return true;
    }

    public static final class Builder {
        private String deviceName;
        private String deviceAddress;
        private ParcelUuid serviceUuid;
        private ParcelUuid serviceUuidMask;
        private ParcelUuid serviceDataUuid;
        private byte[] serviceData;
        private byte[] serviceDataMask;
        private int manufacturerId = -1;
        private byte[] manufacturerData;
        private byte[] manufacturerDataMask;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setDeviceAddress(String deviceAddress) {
            // An empty address is stored as null, which turns the address check off.
            this.deviceAddress = TextUtils.isEmpty(deviceAddress) ? null : deviceAddress;
            return this;
        }

        public Builder setServiceUuid(ParcelUuid serviceUuid, ParcelUuid uuidMask) {
            this.serviceUuid = serviceUuid;
            // A mask given without a UUID is dropped.
            this.serviceUuidMask = serviceUuid == null ? null : uuidMask;
            return this;
        }

        public Builder setServiceData(ParcelUuid serviceDataUuid, byte[] serviceData) {
            this.serviceDataUuid = serviceDataUuid;
            this.serviceData = serviceData;
            // Service data is always matched byte for byte, with no mask.
            this.serviceDataMask = null;
            return this;
        }

        public Builder setManufacturerData(int manufacturerId, byte[] manufacturerData) {
            return setManufacturerData(manufacturerId, manufacturerData, null);
        }

        public Builder setManufacturerData(int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask) {
            // The lengths are checked before any field is set, so a mismatch leaves the builder
            // unchanged.
            if (manufacturerData != null && manufacturerDataMask != null
                    && manufacturerData.length != manufacturerDataMask.length) {
                throw new IllegalArgumentException("size mismatch for manufacturerData and manufacturerDataMask");
            }
            this.manufacturerId = manufacturerId;
            this.manufacturerData = manufacturerData;
            this.manufacturerDataMask = manufacturerDataMask;
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(this);
        }
    }
}
