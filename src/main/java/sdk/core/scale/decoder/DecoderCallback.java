/*
 * Decoder callback in which only onStateChanged must be implemented. The command, kitchen-scale
 * result and ack hooks default to doing nothing, so an implementation that skips them silently
 * drops those events.
 */
package sdk.core.scale.decoder;

import com.dravanex.qnble.scanner.ScanResult;

import java.util.ArrayList;

/**
 * 解析器的回调：状态变化，以及厨房秤的指令、测量结果和应答
 */
public interface DecoderCallback {

    void onStateChanged(int newState);

    /** 需要写给秤的原始指令 */
    default void onRawData(byte[] data) {
    }

    /** 厨房秤测量结果 */
    default void onMeasureResult(boolean isPeel, boolean isNegative, boolean isOverload, double weight, int scaleVersion,
                                 boolean isSteady, ScanResult scanResult, double weightRadio, boolean isSupportStandby,
                                 ArrayList<Integer> supportUnitList) {
    }

    /** 去皮等操作的应答 */
    default void onAckResult(boolean success) {
    }
}
