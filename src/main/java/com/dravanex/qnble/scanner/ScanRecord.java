package com.dravanex.qnble.scanner;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.ble.common.utils.LogUtils;

/**
 * Represents a scan record from Bluetooth LE scan.
 */
public final class ScanRecord implements Parcelable {

    /**
     * The parse cases below use the usual BLE advertising AD type codes. Each field is a length
     * byte, then one type byte, then data.
     */
    private static final String TAG = "ScanRecord";

    private static final int FLAGS_TYPE = 0x01; //广播消息体的标志位;
    private static final int INCOMPLETE_16BIT_UUIDS_TYPE = 0x02; //不完整的16位UUIDs
    private static final int COMPLETE_16BIT_UUIDS_TYPE = 0x03; //完整的16位UUIDs
    private static final int INCOMPLETE_32BIT_UUIDS_TYPE = 0x04; //不完整的32位UUIDs
    private static final int COMPLETE_32BIT_UUIDS_TYPE = 0x05; //完整的32位UUIDs
    private static final int INCOMPLETE_128BIT_UUIDS_TYPE = 0x06; //不完整的128位UUIDs
    private static final int COMPLETE_128BIT_UUIDS_TYPE = 0x07; //完整的128位UUIDs
    private static final int SHORTENED_LOCAL_NAME_TYPE = 0x08; //缩短过的蓝牙名称
    private static final int COMPLETE_LOCAL_NAME_TYPE = 0x09; //完整的蓝牙名称
    private static final int TX_POWER_LEVEL_TYPE = 0x0A; //发射功率等级
    private static final int SERVICE_DATA_16BIT_TYPE = 0x16; //Service Data (16 bit UUID)
    private static final int SERVICE_DATA_32BIT_TYPE = 0x20; //Service Data (32 bit UUID)
    private static final int SERVICE_DATA_128BIT_TYPE = 0x21; //Service Data (128 bit UUID)
    private static final int MANUFACTURER_DATA_TYPE = 0xFF; //厂家制造者数据

    @Nullable
    private final List<ParcelUuid> serviceUuids;

    private final SparseArray<byte[]> manufacturerData;

    private final Map<ParcelUuid, byte[]> serviceData;

    // Transmission power level(in dB).
    private final int txPowerLevel;

    // Local name of the Bluetooth LE device.
    private final String localName;

    private final int advertiseFlags;   //广播消息体的标志位;

    private final byte[] scanBytes;

    private ScanRecord(@Nullable List<ParcelUuid> serviceUuids,
                       SparseArray<byte[]> mManufacturerData,
                       Map<ParcelUuid, byte[]> serviceData,
                       int advertiseFlags, int txPowerLevel,
                       String localName, byte[] bytes) {
        this.serviceUuids = serviceUuids;
        this.manufacturerData = mManufacturerData;
        this.serviceData = serviceData;
        this.localName = localName;
        this.advertiseFlags = advertiseFlags;
        this.txPowerLevel = txPowerLevel;
        this.scanBytes = bytes;
    }

    private static byte[] extractBytes(byte[] scanRecord, int start, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(scanRecord, start, bytes, 0, length);
        return bytes;
    }

    /**
     * Parse scan record bytes to {@link ScanRecord}.
     * <p/>
     * All numerical multi-byte entities and values shall use little-endian byte order.
     *
     * @param scanRecord The scan record byte array.
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        // Null input gives null, not an empty record, so callers must check the result before use.
        if (scanRecord == null) {
            return null;
        }

        List<ParcelUuid> serviceUuids = new ArrayList<ParcelUuid>();
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        Map<ParcelUuid, byte[]> serviceData = new HashMap<ParcelUuid, byte[]>();
        String localName = null;
        // -1 means no flags field was seen. Any real flags byte is in 0..255, so the two can't be
        // confused.
        int advertiseFlags = -1;    //广播消息体的标志位;
        int dataLength;
        // Integer.MIN_VALUE means no TX power field was seen. A parsed value is always in
        // -128..127.
        int txPowerLevel = Integer.MIN_VALUE;

        int currentPos = 0;
        try {
            while (currentPos < scanRecord.length) {

                // The length byte counts the type byte plus the data. The 0xFF mask keeps it in
                // 0..255. A zero length is treated as trailing padding and ends the parse.
                int length = scanRecord[currentPos++] & 0xFF; //字段长度值
                if (length == 0) {
                    break;
                }
                // For example, a length of 3 leaves 2 data bytes after the type byte.
                dataLength = length - 1;    //取值的长度,减1代表类型位占了一位
                int fieldType = scanRecord[currentPos++] & 0xFF;  //下一个字节就是类型字段,其中获取到的类型字段值可能是长名称或者不完整服务数据类型,或其他的值
                switch (fieldType) {
                    case FLAGS_TYPE:
                        // Only the first data byte is kept, however long the flags field is.
                        advertiseFlags = scanRecord[currentPos] & 0xFF;
                        break;
                    case INCOMPLETE_16BIT_UUIDS_TYPE:
                    case COMPLETE_16BIT_UUIDS_TYPE:
                        parseServiceUuid(scanRecord, currentPos, dataLength, 2,
                                serviceUuids);
                        break;
                    case INCOMPLETE_32BIT_UUIDS_TYPE:
                    case COMPLETE_32BIT_UUIDS_TYPE:
                        parseServiceUuid(scanRecord, currentPos, dataLength, 4,
                                serviceUuids);
                        break;
                    case INCOMPLETE_128BIT_UUIDS_TYPE:
                    case COMPLETE_128BIT_UUIDS_TYPE:
                        parseServiceUuid(scanRecord, currentPos, dataLength, 16,
                                serviceUuids);
                        break;
                    case SHORTENED_LOCAL_NAME_TYPE:
                    case COMPLETE_LOCAL_NAME_TYPE:
                        // This decodes with the platform default charset.
                        localName = new String(
                                extractBytes(scanRecord, currentPos, dataLength));
                        break;
                    case TX_POWER_LEVEL_TYPE:
                        // This is deliberately unmasked, so the byte stays signed: 0xF4 reads as
                        // -12 dBm.
                        txPowerLevel = scanRecord[currentPos];
                        break;
                    case SERVICE_DATA_16BIT_TYPE:
                    case SERVICE_DATA_32BIT_TYPE:
                    case SERVICE_DATA_128BIT_TYPE:
                        // Service data starts with a 2, 4 or 16 byte UUID, and the remaining bytes
                        // are the payload. For example, a length of 6 with type 0x16 gives
                        // dataLength 5: a 2-byte UUID and 3 payload bytes.
                        int serviceUuidLength = 2;
                        byte[] serviceDataUuidBytes;
                        ParcelUuid serviceDataUuid;
                        byte[] serviceDataBytes;
                        if (fieldType == SERVICE_DATA_32BIT_TYPE) {
                            serviceUuidLength = 4;
                        } else if (fieldType == SERVICE_DATA_128BIT_TYPE) {
                            serviceUuidLength = 16;
                        }
                        serviceDataUuidBytes = extractBytes(scanRecord, currentPos, serviceUuidLength);
                        serviceDataUuid = UuidParser.parseUuidFrom(serviceDataUuidBytes);
                        serviceDataBytes = extractBytes(scanRecord,
                                currentPos + serviceUuidLength, dataLength - serviceUuidLength);
                        // If two fields carry the same UUID, the later one replaces the earlier.
                        serviceData.put(serviceDataUuid, serviceDataBytes);
                        break;
                    case MANUFACTURER_DATA_TYPE:
                        // The manufacturer ID is little-endian: bytes 0x34, 0x12 give 0x1234. The
                        // remaining dataLength - 2 bytes are its data.
                        int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) 
                                                + (scanRecord[currentPos] & 0xFF);   //厂商ID
                        byte[] manufacturerDataBytes = extractBytes(scanRecord, currentPos + 2,
                                dataLength - 2);    //厂商数据值
                        // If two fields carry the same manufacturer ID, the later one replaces the
                        // earlier.
                        manufacturerData.put(manufacturerId, manufacturerDataBytes);
                        break;
                    default:
                        // Just ignore, we don't handle such data type.
                        break;
                }
                // The position always advances by the declared field length, whatever a case
                // consumed. This keeps the next length byte aligned, including for ignored types.
                currentPos += dataLength;
            }

            // No UUIDs becomes null rather than an empty list, so getServiceUuids can return null.
            if (serviceUuids.isEmpty()) {
                serviceUuids = null;
            }
            return new ScanRecord(serviceUuids, manufacturerData, serviceData,
                    advertiseFlags, txPowerLevel, localName, scanRecord);
        } catch (Exception e) {
            // Fields that run past the array end land here. The record then keeps only the raw
            // bytes, and its manufacturer and service data are null rather than empty.
            LogUtils.log(TAG, "unable to parse scan record: " + Arrays.toString(scanRecord));
            // As the record is invalid, ignore all the parsed results for this packet
            // and return an empty record with raw scanRecord bytes in results
            return new ScanRecord(null, null, null, -1, Integer.MIN_VALUE, null, scanRecord);
        }
    }

    // Parse service UUIDs.
    private static int parseServiceUuid(byte[] scanRecord,
                                                    int currentPos, int dataLength, int uuidLength, List<ParcelUuid> serviceUuids) {
        // Each pass consumes uuidLength bytes. For example, dataLength 4 with uuidLength 2 yields
        // two UUIDs.
        while (dataLength >= uuidLength) {
            byte[] uuidBytes = extractBytes(scanRecord, currentPos,
                    uuidLength);//从包体获取到对应长度的广播字节数据：uuidLength为该服务uuid字节长度
            serviceUuids.add(UuidParser.parseUuidFrom(uuidBytes));//从字节获取该服务的uuid
            dataLength -= uuidLength;
            currentPos += uuidLength;
        }
        // This returns the position after the last UUID. parseFromBytes ignores it and advances by
        // dataLength itself.
        return currentPos;
    }

    @Override
    public boolean equals(final Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || (obj != null && ScanRecord.class != obj.getClass())) {
            return false;
        }

        final ScanRecord other = (ScanRecord) obj;

        // Equality depends only on the raw bytes. Two records parsed from identical bytes are
        // equal.
        return Arrays.equals(this.scanBytes, other.scanBytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(scanBytes);
    }

    /**
     * Advertise flags indicate the usage and capabilities of the device. <p>Returns -1 if the
     * advertise flags are not set
     * Advertise标志指示设备的用法和功能。<p>如果没有设置广播标志，则返回-1
     */
    public int getAdvertiseFlags() {
        return advertiseFlags;
    }

    /**
     * Returns the local name of the BLE device.
     * <p/>
     * 返回蓝牙设备的名字
     */
    @Nullable
    public String getDeviceName() {
        return this.localName;
    }

    /**
     * Returns raw bytes of scan record.
     */
    public byte[] getBytes() {
        return scanBytes;
    }

    /**
     * Returns a sparse array of manufacturer identifier and its corresponding manufacturer specific
     * data.
     */
    public SparseArray<byte[]> getManufacturerData() {
        return manufacturerData;
    }

    /**
     * Returns the manufacturer specific data associated with the manufacturer id. Returns
     * <tt>null</tt> if the {@code manufacturerId} is not found.
     */
    @Nullable
    public byte[] getManufacturerData(int manufacturerId) {
        return manufacturerData == null ? null : manufacturerData.get(manufacturerId);
    }

    /**
     * Returns a map of service UUID and its corresponding service data.
     */
    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    /**
     * Returns the service data byte array associated with the {@code serviceUuid}. Returns
     * {@code null} if the {@code serviceDataUuid} is not found.
     */
    @Nullable
    public byte[] getServiceData(ParcelUuid serviceDataUuid) {
        if (serviceDataUuid == null || serviceData == null) {
            return null;
        }
        return serviceData.get(serviceDataUuid);
    }

    /**
     * Returns the transmission power level of the packet in dBm. Returns {@link Integer#MIN_VALUE}
     * if the field is not set. This value can be used to calculate the path loss of a received
     * packet using the following equation:
     * 将包的传输功率电平(以dBm为单位)返回。如果该字段未设置，则返回{@link Integer #MIN_VALUE}。
     * 此值可用于使用以下等式计算接收到的分组的路径损耗:
     * <p>
     * <code>pathloss = txPowerLevel - rssi</code>
     */
    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    @Override
    public String toString() {
        return "ScanRecord [mAdvertiseFlags=" + advertiseFlags
                + ", mServiceUuids=" + serviceUuids
                + ", mTxPowerLevel=" + txPowerLevel + ", mDeviceName=" + localName + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ScanRecord(Parcel) exactly.
        dest.writeInt(advertiseFlags);
        dest.writeTypedList(serviceUuids);
        dest.writeSparseArray(manufacturerData);
        // write serviceData
        if (serviceData == null) {
            // A null map is written as size 0, so it reads back as an empty map, not null.
            dest.writeInt(0);
        } else {
            dest.writeInt(serviceData.size());
            for (Map.Entry<ParcelUuid, byte[]> entry : serviceData.entrySet()) {
                dest.writeParcelable(entry.getKey(), flags);
                dest.writeByteArray(entry.getValue());
            }
        }
        dest.writeInt(txPowerLevel);
        dest.writeString(localName);
        dest.writeByteArray(scanBytes);
    }

    public static final Creator<ScanRecord> CREATOR = new Creator<ScanRecord>() {
        @Override
        public ScanRecord createFromParcel(Parcel source) {
            return new ScanRecord(source);
        }

        @Override
        public ScanRecord[] newArray(int size) {
            return new ScanRecord[size];
        }
    };

    /**
     * Fields are read in the same order writeToParcel wrote them.
     */
    protected ScanRecord(Parcel in) {
        this.advertiseFlags = in.readInt();
        this.serviceUuids = in.createTypedArrayList(ParcelUuid.CREATOR);
        this.manufacturerData = in.readSparseArray(byte[].class.getClassLoader());
        int serviceDataSize = in.readInt();
        this.serviceData = new HashMap<>(serviceDataSize);
        for (int i = 0; i < serviceDataSize; i++) {
            this.serviceData.put((ParcelUuid) in.readParcelable(ParcelUuid.class.getClassLoader()),
                    in.createByteArray());
        }
        this.txPowerLevel = in.readInt();
        this.localName = in.readString();
        this.scanBytes = in.createByteArray();
    }
}
