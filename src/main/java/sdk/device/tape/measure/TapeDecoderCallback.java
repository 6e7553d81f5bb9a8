/*
 * Callbacks for a measurement start, each reported reading, and a state change.
 */
package sdk.device.tape.measure;

import com.dravanex.tape.model.TapeMeasureResult;

public interface TapeDecoderCallback {

    void onMeasureStarted();

    void onResultReceived(TapeMeasureResult result);

    void onStateChanged(int newState);

}
