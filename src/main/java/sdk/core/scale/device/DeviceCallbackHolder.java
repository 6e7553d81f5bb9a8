/*
 * Eager singleton holding one untyped callback reference; each setCallback replaces the previous
 * one, and null clears it.
 */
package sdk.core.scale.device;

/**
 * 设备回调的持有者（单例），秤会话结束时清空
 */
public class DeviceCallbackHolder {

    private static final DeviceCallbackHolder INSTANCE = new DeviceCallbackHolder();

    private Object callback;

    public static DeviceCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
