package sdk.core.scale.manager;

/**
 * 持有秤信息变化的监听
 */
public class ScaleListenerManager {

    private static final ScaleListenerManager INSTANCE = new ScaleListenerManager();

    private ScaleDataListener listener;

    private ScaleListenerManager() {
    }

    public static ScaleListenerManager getInstance() {
        return INSTANCE;
    }

    public ScaleDataListener getListener() {
        return listener;
    }

    public void setListener(ScaleDataListener listener) {
        this.listener = listener;
    }
}
