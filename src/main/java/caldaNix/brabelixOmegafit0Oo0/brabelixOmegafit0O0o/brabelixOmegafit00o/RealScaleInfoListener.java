/*
 * Callback that receives a ScaleSettings object through its single method, onScaleInfo.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

public interface RealScaleInfoListener {

    void onScaleInfo(com.dravanex.scale.model.ScaleSettings scaleInfo);
}
