/*
 * Counts log lines with the sync-failure marker to show that status 1 logs nothing and that any
 * other status, here 0, logs one failure.
 */
package app.fitness.client.health.samsung;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SyncResultCallbackTest {

    private static long failLines() {
        // Counts over all log lines Robolectric has captured during the test.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("sHealth--sync--fail")).count();
    }

    @Test
    public void onlyAStatusOtherThanOneIsLoggedAsAFailedSync() {
        SyncResultCallback callback = new SyncResultCallback();
        callback.onSyncStatus(1, null);
        assertEquals(0, failLines());

        callback.onSyncStatus(0, null);
        assertEquals(1, failLines());
    }
}
