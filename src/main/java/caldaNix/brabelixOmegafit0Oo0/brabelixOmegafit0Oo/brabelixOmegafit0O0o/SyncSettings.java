/*
 * Keeps two sync flags in one eagerly created instance, and both start true until a setter changes
 * them, so any code reading this instance sees the same values.
 */
package caldaNix.brabelixOmegafit0Oo0.brabelixOmegafit0Oo.brabelixOmegafit0O0o;

public class SyncSettings {

    private static final SyncSettings INSTANCE = new SyncSettings();


    private boolean syncHistoryAllData = true;
    private boolean syncTodayAllData = true;


    private SyncSettings() {

    }

    public static SyncSettings getInstance() {
        return INSTANCE;
    }


    public boolean isSyncHistoryAllData() {
        return syncHistoryAllData;
    }

    public void setSyncHistoryAllData(boolean syncHistoryAllData) {
        this.syncHistoryAllData = syncHistoryAllData;
    }

    public boolean isSyncTodayAllData() {
        return syncTodayAllData;
    }

    public void setSyncTodayAllData(boolean syncTodayAllData) {
        this.syncTodayAllData = syncTodayAllData;
    }
}
