/*
 * Stores one device bound to a user. It records the device's identity (mac, names, internal model,
 * logo, Wi-Fi name), its type, its position in a list, and whether its binding reached the server.
 * deviceType takes TYPE_SCALE or TYPE_WRIST, and uploadStatus uses the codes noted on its field.
 */
package com.torravel.foreign.measure.model;

/**
 * 用户绑定的设备(秤、手环), 存于表 TORRA_VEL_DEVICE_MODEL
 */
public class TorraVelDeviceModel {
    /** 秤 */
    public static final int TYPE_SCALE = 0;
    /** 手环 / WiFi 设备 */
    public static final int TYPE_WRIST = 1;

    private Long id;
    private long useId;
    private String mac;
    /** 0 未上传, 2 已绑定到服务器, -1 已解绑 */
    private int uploadStatus;
    /**
     * Unlike the other ints this is boxed, so it can be null when no type was set. Comparing a
     * null Integer with == against TYPE_SCALE unboxes it and throws NullPointerException.
     */
    private Integer deviceType;
    private String scaleName;
    private String deviceName;
    private String internalModel;
    private String logoUrl;
    private String wifiName;
    /**
     * A plain int defaulting to 0, so any devices never given an order all share position 0.
     */
    private int orderIndex;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getUseId() { return useId; }
    public void setUseId(long useId) { this.useId = useId; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public int getUploadStatus() { return uploadStatus; }
    public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }
    public Integer getDeviceType() { return deviceType; }
    public void setDeviceType(Integer deviceType) { this.deviceType = deviceType; }
    public String getScaleName() { return scaleName; }
    public void setScaleName(String scaleName) { this.scaleName = scaleName; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getInternalModel() { return internalModel; }
    public void setInternalModel(String internalModel) { this.internalModel = internalModel; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    public String getWifiName() { return wifiName; }
    public void setWifiName(String wifiName) { this.wifiName = wifiName; }
    public int getOrderIndex() { return orderIndex; }
    public void setOrderIndex(int orderIndex) { this.orderIndex = orderIndex; }
}
