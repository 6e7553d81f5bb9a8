/*
 * Callbacks for each decoded group and for completion with a result code.
 */
package app.wrist.ble.callback;

/**
 * 手环数据解码的回调：一组数据解完，全部解完
 */
public interface DecodeListener {

    void onGroupDecoded(int categoryCode, int cmdCode);

    void onDecodeComplete(int resultCode);
}
