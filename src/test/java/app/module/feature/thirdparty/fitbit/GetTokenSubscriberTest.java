/*
 * Checks the token handling of two subscribers. GetTokenSubscriber stores the access token,
 * refresh token, user id and token type from a sign-in reply in SpHelper and then requests the
 * profile, reporting the outcome through a Handler. RefreshTokenSubscriber writes refreshed tokens
 * into Ref holders and SpHelper and stores the expiry as an absolute time in milliseconds. Stored
 * tokens outlive a test, so signOut blanks them after each one.
 */
package app.module.feature.thirdparty.fitbit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.data.net.http.client.RequestParams;
import app.module.feature.common.util.storage.SpHelper;
import app.scale.core.common.http.api.FitbitConstants;
import app.scale.core.net.fitbit.FitbitApiClient;
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class GetTokenSubscriberTest {

    /**
     * A fixed refresh reply whose expires_in of 28800 seconds drives the expiry check in the
     * second test.
     */
    private static final String REPLY = "{\"access_token\":\"acc-2\",\"refresh_token\":\"ref-2\",\"user_id\":\"FB2\","
            + "\"token_type\":\"Bearer\",\"expires_in\":28800}";

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @After
    public void signOut() {
        // Writes an empty string under each token key, so the next test starts without tokens from
        // this one.
        for (String key : new String[]{"fit_bit_access_token", "fit_bit_refresh_token", "FIT_BIT_USERID", "FIT_BIT_BEAR"}) {
            SpHelper.INSTANCE.put(key, "", 0L, 0);
        }
    }

    @Test
    public void signInStoresTheTokensAndLoadsTheProfileWithThem() throws Exception {
        List<Integer> messages = new ArrayList<>();
        // The callback records each message's what code; messages only arrive when the main looper
        // is idled below.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

        // tokens that Fitbit's stand-in made for a code, so the profile request is answered
        RequestParams code = new RequestParams();
        code.putString("grant_type", "authorization_code");
        code.putString("code", "code-2");
        // Asks the server's token endpoint for tokens for a code, so the access token used for the
        // profile request is one that the server accepts.
        JsonObject reply = ApiClient.getInstance().fitbitAuthentication(FitbitConstants.INSTANCE.getAPI_URL() + "/oauth2/token", code);

        // onNext is called directly; the stores are checked at once, while the profile result is
        // waited for afterwards.
        new GetTokenSubscriber(handler, new FitbitApiClient()).onNext(reply);

        assertEquals(reply.get("access_token").getAsString(), SpHelper.INSTANCE.getString("fit_bit_access_token", "", 0L));
        assertEquals(reply.get("refresh_token").getAsString(), SpHelper.INSTANCE.getString("fit_bit_refresh_token", "", 0L));
        assertEquals(reply.get("user_id").getAsString(), SpHelper.INSTANCE.getString("FIT_BIT_USERID", "", 0L));
        assertEquals("Bearer", SpHelper.INSTANCE.getString("FIT_BIT_BEAR", "", 0L));
        // Polls for up to 200 × 50 ms, about 10 seconds, and stops at the first message.
        for (int i = 0; i < 200 && messages.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 0: the profile request with the new token was answered
        assertEquals(List.of(0), messages);
    }

    @Test
    public void refreshKeepsTheNewTokensWithAnAbsoluteExpiry() {
        Ref.ObjectRef<String> access = new Ref.ObjectRef<>();
        Ref.ObjectRef<String> refresh = new Ref.ObjectRef<>();
        Ref.LongRef expiresIn = new Ref.LongRef();
        // Read before onNext, so the stored expiry should be at least this time plus the token
        // lifetime.
        long before = System.currentTimeMillis();

        // Only the access and refresh Ref holders and the stored values are checked; the later
        // arguments are passed as they stand.
        new RefreshTokenSubscriber(access, refresh, expiresIn, new FitbitApiClient(), 0L, "weight", 70.5f, "fat", 20f, true)
                .onNext(JsonParser.parseString(REPLY).getAsJsonObject());

        assertEquals("acc-2", access.element);
        assertEquals("ref-2", refresh.element);
        assertEquals("acc-2", SpHelper.INSTANCE.getString("fit_bit_access_token", "", 0L));
        long expiry = SpHelper.INSTANCE.getLong("fit_bit_refresh_token_time", 0L, 0L);
        // 28800 s × 1000 gives 28,800,000 ms added to the start time; the 1000 ms tolerance covers
        // the time between reading before and storing the expiry.
        assertEquals(before + 28800 * 1000L, expiry, 1000);
    }
}
