/*
 * Holds one scan hit: the Bluetooth device, its parsed advertisement record and the signal
 * strength. Equality and hashing use only the device address, and ordering puts the strongest
 * signal first. getDeviceName falls back to fixed byte patterns in the raw advertisement when the
 * record carries no local name, and it maps one name form to a fixed model name. Parcel writes and
 * reads use the same field order.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ScanResult implements Parcelable, Comparable<ScanResult> {

    private final String okokPrefix = "AA75";
    private final String kitchenScalePrefix = "7A5F";
    private final String kitchenScaleStatus = "7A60";
    private BluetoothDevice device;    //设备信息
    private ScanRecord scanRecord;  //设备扫描的广播包信息
    private int rssi;
    public static final String QS2_DEVICE_NAME = "QS2";
    public static final String KITCHEN_SCALE_DEVICE_NAME = "KitchenScale";
    public static final String YOLANDA_CS10C_DEVICE_NAME = "Yolanda-CS10C";
    public static final String QS1_DEVICE_NAME = "QS1";
    public static final String OKOK_DEVICE_NAME = "OKOK";

    public ScanResult(BluetoothDevice device, com.dravanex.qnble.scanner.ScanRecord scanRecord, int rssi) {
        this.device = device;   
        this.scanRecord = scanRecord;  
        this.rssi = rssi;   //信号，
    }

    @Override
    public boolean equals(Object o) {
        // Equal when addresses match, whatever the rssi or record, so hashed collections keep one
        // result per device.
        ScanResult other = (ScanResult) o;
        return getAddress().equals(other.getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    @Override
    public int compareTo(@NonNull ScanResult another) {
        // Sorts by descending rssi: for this = -40 and another = -70, the result is -70 - (-40) =
        // -30, so -40 comes first.
        return another.rssi - rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * 获取名称
     *
     * @return 设备名称
     */
    public String getDeviceName() {
        String localName = getLocalName();

        byte[] manufactureByte = (this.scanRecord).getBytes();
        if (localName == null) {
            // The length check above 16 keeps the reads at indexes 2, 3, 7 and 8 inside the array.
            if (manufactureByte != null && manufactureByte.length > 16) {
                // %02X prints a byte as unsigned hex, so bytes 0xAA and 0x75 give "AA75" and match
                // okokPrefix.
                String begin = String.format("%02X%02X", manufactureByte[2], manufactureByte[3]);
                if (okokPrefix.equalsIgnoreCase(begin)){
                    localName = OKOK_DEVICE_NAME;
                }else if (kitchenScalePrefix.equalsIgnoreCase(begin)) {
                    localName = KITCHEN_SCALE_DEVICE_NAME;
                }

                // Checked after the prefix, so a matching status at bytes 7 to 8 replaces the name
                // chosen from bytes 2 to 3.
                String status = String.format("%02X%02X", manufactureByte[7], manufactureByte[8]);
                if (status.equals("AABB")
                        || status.equals("AACC")) {
                    localName = QS1_DEVICE_NAME;
                } else if (status.equals(kitchenScaleStatus)) {
                    localName = KITCHEN_SCALE_DEVICE_NAME;
                }
            }
        }
        // Also applies to names found in the record, not only to the byte-derived fallback.
        if (localName != null && localName.startsWith("Yolanda")) {
            // 19 个字符的 Yolanda 广播名称统一按 CS10C 型号返回
            if (localName.length() == 19) {
                localName = YOLANDA_CS10C_DEVICE_NAME;
            }
        }

        return localName;
    }

    /**
     * Returns the remote Bluetooth address.
     *
     * @return the remote Bluetooth address
     */
    public String getAddress() {
        return this.device.getAddress();
    }

    /**
     * Returns the received signal strength in dBm.
     *
     * @return the received signal strength in dBm.
     */
    public int getRssi() {
        return this.rssi;
    }

    public ScanRecord getScanRecord() {
        return this.scanRecord;
    }

    public String getLocalName() {
        // Comes from the complete or shortened name field parsed by ScanRecord, or null if the
        // record has neither.
        return this.scanRecord.getDeviceName();
    }

    @Override
    public String toString() {
        return device.getAddress() + " " + rssi + " " + getDeviceName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the read order in the Parcel constructor below.
        dest.writeParcelable(this.device, flags);
        dest.writeParcelable(this.scanRecord, flags);
        dest.writeInt(this.rssi);
    }

    protected ScanResult(Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.scanRecord = in.readParcelable(com.dravanex.qnble.scanner.ScanRecord.class.getClassLoader());
        this.rssi = in.readInt();
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel source) {
            return new ScanResult(source);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
