/*
 * Startup sync switches, each a static read of FeatureFlags: the Wi-Fi-only check compares the
 * default device type with "wifi", message and user sync share the cloud-sync flag, and wearable
 * sync follows the device-sync flag.
 */
package com.torravel.foreign.base.util;

import com.torravel.foreign.base.config.FeatureFlags;

/**
 * 启动时同步的开关: 仅 wifi 秤的版本, 消息检查, 用户同步, 手环数据同步
 */
public class SyncPolicy {

    /** 只支持 wifi 秤的版本 */
    public static boolean isOnlyWifi() {
        return "wifi".equals(FeatureFlags.getDefaultDeviceType());
    }

    public static boolean canCheckMessages() {
        return FeatureFlags.isCloudSyncEnabled();
    }

    public static boolean canSyncUsers() {
        return FeatureFlags.isCloudSyncEnabled();
    }

    public static boolean canSyncWearable() {
        return FeatureFlags.isDeviceSyncEnabled();
    }
}
