/*
 * Adds onMeasureResult, reporting a measurement's imp, fatSt, weight and unit together with a
 * device UUID.
 */
package sdk.core.scale.decoder.dual;

import java.util.UUID;

import sdk.core.base.decoder.DecoderListener;

public interface DoubleDecoderListener extends DecoderListener {
    void onMeasureResult(UUID address, double imp, int fatSt, double weight, int unit);
}
