/*
 * Process-wide holder for one RealScaleInfoListener, built on the first getInstance call through
 * the nested holder class. Only one listener is kept: each set replaces the previous one, and the
 * getter returns null until a listener is set.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0O0o.brabelixOmegafit00o;

public class RealScaleInfoListenerManager {

    private RealScaleInfoListenerManager() {

    }

    private static class SingletonHolder {
        private static RealScaleInfoListenerManager instance = new RealScaleInfoListenerManager();
    }

    public static RealScaleInfoListenerManager getInstance() {
        return SingletonHolder.instance;
    }

    private RealScaleInfoListener realScaleInfoListener;

    public RealScaleInfoListener getRealScaleInfoListener() {
        return realScaleInfoListener;
    }

    public void setRealScaleInfoListener(RealScaleInfoListener realScaleInfoListener) {
        this.realScaleInfoListener = realScaleInfoListener;
    }
}
