package sdk.ble.scale.decoder;

/**
 * 秤解析任务回调的公共父接口
 */
public interface ScaleCallback {
}
