/*
 * Keeps the current WristInfo in one eagerly created instance; it is null until set, and the
 * setter returns the holder for chaining.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import com.dravanex.wrist.model.WristInfo;

public class WristInfoHolder {

    private static final WristInfoHolder INSTANCE = new WristInfoHolder();


    private WristInfo wristInfo;


    private WristInfoHolder() {

    }

    public static WristInfoHolder getInstance() {
        return INSTANCE;
    }


    public WristInfo getWristInfo() {
        return wristInfo;
    }

    public WristInfoHolder setWristInfo(WristInfo wristInfo) {
        this.wristInfo = wristInfo;
        return this;
    }

}
