/*
 * Uploads three offline band days for user 4242 to a test server, two for one band and one for
 * another. It then checks the stored count for a user and band, and for a user with no uploads.
 */
package app.main.feature.net.wrist.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.main.feature.common.model.OfflineWristData;
import appserver.AppServer;
import io.reactivex.observers.TestObserver;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band's record count on the server, per user and band. */
@RunWith(RobolectricTestRunner.class)
public class WristDataCountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Idles the main looper and waits 50 ms, up to 100 times, until a value arrives. It then fails
     * on any error and returns the first value; if none arrived, get(0) throws.
     */
    private static <T> T await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 100 && observer.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static OfflineWristData day(String mac, long dayStamp) {
        OfflineWristData data = new OfflineWristData();
        data.setUserId(4242L);
        data.setMac(mac);
        data.setDayTimeStamp(dayStamp);
        return data;
    }

    @Test
    public void uploadedDaysAreCountedForTheirBandOnly() throws Exception {
        WristDataService service = new WristDataService();
        await(service.uploadOfflineData("4242", Arrays.asList(day("CC:01", 100L), day("CC:01", 200L), day("CC:02", 100L))).test());

        // Band CC:01 has two uploaded days for user 4242, and user 4243, who has none, gets 0.
        assertEquals(2, (int) await(service.getDataCount("4242", "CC:01").test()));
        assertEquals(0, (int) await(service.getDataCount("4243", "CC:01").test()));
    }
}
