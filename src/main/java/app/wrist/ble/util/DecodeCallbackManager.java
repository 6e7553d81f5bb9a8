/*
 * Eagerly created single instance holding a plain list of decode listeners. Adding one listener
 * twice stores it twice, and removeListener drops only the first match. This class only stores
 * listeners and calls none of them.
 */
package app.wrist.ble.util;

import java.util.ArrayList;
import java.util.List;

import app.wrist.ble.callback.DecodeListener;

/**
 * 持有解码回调的单例
 */
public class DecodeCallbackManager {

    private static final DecodeCallbackManager INSTANCE = new DecodeCallbackManager();

    private final List<DecodeListener> listeners = new ArrayList<>();

    private DecodeCallbackManager() {
    }

    public static DecodeCallbackManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DecodeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DecodeListener listener) {
        listeners.remove(listener);
    }
}
