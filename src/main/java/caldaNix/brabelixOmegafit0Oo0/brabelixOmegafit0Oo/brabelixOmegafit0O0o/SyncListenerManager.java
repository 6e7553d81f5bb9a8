/*
 * Holds one shared brabelixOmegafit0Oo_2 listener reference through a singleton, which stays null
 * until setSyncListener is called.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

import caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit00oo.brabelixOmegafit0Oo_2;

public class SyncListenerManager {
    private brabelixOmegafit0Oo_2 syncListener;

    public static SyncListenerManager getInstance() {
        return Holder.INSTANCE;
    }

    public brabelixOmegafit0Oo_2 getSyncListener() {
        return syncListener;
    }

    public void setSyncListener(brabelixOmegafit0Oo_2 syncListener) {
        this.syncListener = syncListener;
    }

    private SyncListenerManager() {
    }

    /**
     * The JVM initializes Holder on the first getInstance call, creating exactly one instance.
     */
    private static class Holder {
        private static SyncListenerManager INSTANCE = new SyncListenerManager();
    }
}
