/*
 * Connection-progress hooks for BaseBleManager; every method has an empty default, so an
 * implementer overrides only the events it needs.
 */
package sdk.core.base.ble.manager;

/**
 * 蓝牙连接过程的回调，各方法默认不处理
 */
public interface BaseBleCallbacks {

    default void onConnecting() {
    }

    default void onConnected() {
    }

    default void onDisconnected() {
    }

    /** 连接失败或连接超时 */
    default void onConnectionFailed() {
    }

    /** 找到了必需的服务，optionalServicesFound 表示可选服务是否也找到 */
    default void onServicesDiscovered(boolean optionalServicesFound) {
    }

    default void onServicesNotFound() {
    }

    /** 初始化队列（打开通知等）执行完，可以收发数据 */
    default void onDeviceReady() {
    }

    default void onBondingStarted() {
    }

    default void onBonded() {
    }

    default void onBatteryLevel(int value) {
    }

    /**
     * BaseBleManager passes a GATT status as errorCode here when service discovery or a
     * characteristic write fails.
     */
    default void onError(String message, int errorCode) {
    }
}
