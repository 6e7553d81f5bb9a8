/*
 * Checks that ScaleUserRepository's two uploads to the local AppServer each emit true. One creates
 * a scale user from a Gson-encoded list, and the other updates a secret key from a JSON array.
 * await subscribes with a TestObserver, runs the main looper until a value or an error arrives,
 * and fails the test on any error.
 */
package brabelix.app.core.scale.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.AppServer;
import com.google.gson.Gson;
import com.torravel.foreign.measure.bean.UploadScaleUserBean;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleUserRepositoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // one stand-in per test run: the host setting is read once
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** Results come on the main looper, so it is run until the answer is there. */
    private static <T> T await(Observable<T> observable) throws InterruptedException {
        // test() subscribes at once, so the request is already under way before the polling loop
        // starts.
        TestObserver<T> observer = observable.test();
        // The loop runs up to 500 rounds of 10 ms, about 5 seconds, and stops early at the first
        // value or error.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        // If the wait runs out with neither a value nor an error, values() is empty and get(0)
        // throws IndexOutOfBoundsException.
        return observer.values().get(0);
    }

    @Test
    public void wspScaleUsersAndSecretKeysUploadedToTheServerAreAccepted() throws Exception {
        UploadScaleUserBean bean = new UploadScaleUserBean();
        bean.setMac("AA:BB:CC:DD:EE:01");
        bean.setIndex(1);
        bean.setKey(1234);
        // The upload body is a one-element JSON array built from the bean.
        String json = new Gson().toJson(Collections.singletonList(bean));

        assertEquals(Boolean.TRUE, await(ScaleUserRepository.INSTANCE.createWspScaleUser(json)));
        assertEquals(Boolean.TRUE, await(ScaleUserRepository.INSTANCE.updateSecretKey(
                "[{\"mac\":\"AA:BB:CC:DD:EE:01\",\"secret_key\":\"k1\"}]")));
    }
}
