/*
 * Two hooks marking when a measurement starts and when it stops.
 */
package sdk.scale.measure.decoder;

/**
 * 测量开始与结束
 */
public interface MeasureCallback {

    void onMeasureStart();

    void onMeasureStop();
}
