/*
 * Reports whether starting an advertisement succeeded or failed.
 */
package sdk.ble.scale.listener;

/**
 * 手机发广播的结果
 */
public interface AdvertiseStatusListener {

    void onAdvertiseStartSuccess();

    void onAdvertiseStartFailure();
}
