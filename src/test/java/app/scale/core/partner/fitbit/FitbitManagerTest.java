/*
 * Exercises FitbitManager's token handling against AppServer: exchanging an authorization code,
 * refreshing an expired token through the profile check and through a weight upload, revoking
 * without credentials, and a token reply that is not a JSON object. Results come back either as
 * Handler messages, whose what codes are collected in messages, or as values kept by SpHelper,
 * which the test reads by key. Calls finish off the main thread, so waitUntil polls with sleeps
 * and main-looper idling.
 */
package app.scale.core.partner.fitbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonPrimitive;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.module.feature.common.util.storage.SpHelper;
import app.scale.core.net.fitbit.FitbitApiClient;
import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FitbitManagerTest {

    private final List<Integer> messages = new ArrayList<>();
    /**
     * The callback records msg.what, and List.add returns true, so each message counts as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    private static String stored(String key) {
        // The "" default means a missing key reads as an empty string.
        return SpHelper.INSTANCE.getString(key, "", 0L);
    }

    /**
     * At most 200 rounds of 50 ms, about 10 seconds; on time-out it returns silently and leaves
     * the following asserts to report the failure.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anExchangedCodeGivesTokensAndEachRefreshStoresTheNewOnes() throws Exception {
        FitbitManager.INSTANCE.exchangeCode("code-17", handler);
        waitUntil(() -> !messages.isEmpty());
        // 0 is the success code for the exchange, against 1 for a reply that is not an object and
        // -2 for revoke without credentials.
        assertEquals(List.of(0), messages);
        String first = stored("fit_bit_refresh_token");
        assertFalse(first.isEmpty());

        // the token runs out: the profile check refreshes it and keeps the new one
        SpHelper.INSTANCE.putLong("fit_bit_refresh_token_time", 0L, 0L, 0);
        FitbitManager.INSTANCE.refreshUserWithValidity();
        waitUntil(() -> !stored("fit_bit_refresh_token").equals(first));
        String second = stored("fit_bit_refresh_token");
        // The new expiry must lie more than 7 hours after now.
        assertTrue(SpHelper.INSTANCE.getLong("fit_bit_refresh_token_time", 0L, 0L) > System.currentTimeMillis() + 7 * 3600_000L);

        // so does a weighing's upload, with the refresh token the first refresh left
        SpHelper.INSTANCE.putLong("fit_bit_refresh_token_time", 0L, 0L, 0);
        // The same expiry reset, so the upload path must refresh the token before it uploads.
        FitbitManager.INSTANCE.fitbitUploadWithValidity(0L, "weight", 70.5f, "fat", 20f, RuntimeEnvironment.getApplication(), true);
        waitUntil(() -> !stored("fit_bit_refresh_token").equals(second));
        assertFalse(stored("fit_bit_refresh_token").equals(second));
    }

    @Test
    public void revokeWithoutStoredCredentialsAnswersMinusTwo() {
        FitbitManager.INSTANCE.revokeAuthorization(handler);
        // A single idle is enough here: the -2 answer is posted without waiting on the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-2), messages);
    }

    @Test
    public void tokenReplyThatIsNoObjectCountsAsFailure() {
        // The callback is built directly and given a JsonPrimitive, which is not a JSON object, so
        // it sends 1 without any network call.
        new FitbitManager.AuthCodeCallback(handler, new FitbitApiClient()).onSuccess(new JsonPrimitive("denied"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), messages);
    }
}
