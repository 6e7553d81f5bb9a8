/*
 * Checks that FitbitRefreshTokenCallback, given a token reply, puts the access token into its Ref
 * holder, stores the refresh token and an absolute expiry time in SpHelper, and then requests the
 * profile and reports the result through the handler. The reply comes from the server's token
 * endpoint for a code, so the profile request made with it gets an answer; signOut blanks the
 * stored tokens after the test.
 */
package app.module.main.thirdparty.fitbit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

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
import appserver.AppServer;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class FitbitRefreshTokenCallbackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @After
    public void signOut() {
        SpHelper.INSTANCE.put("fit_bit_access_token", "", 0L, 0);
        SpHelper.INSTANCE.put("fit_bit_refresh_token", "", 0L, 0);
    }

    @Test
    public void refreshStoresTheTokensExpiringInMillisThenLoadsTheProfile() throws Exception {
        List<Integer> messages = new ArrayList<>();
        // Records the what code of each message; nothing is delivered until the main looper is
        // idled below.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        Ref.ObjectRef<String> access = new Ref.ObjectRef<>();
        Ref.ObjectRef<String> refresh = new Ref.ObjectRef<>();
        // onNext writes its results into these holders.
        Ref.LongRef expiresIn = new Ref.LongRef();
        // Taken before the token request, so the stored expiry should be this time plus the token
        // lifetime.
        long before = System.currentTimeMillis();

        // tokens that Fitbit's stand-in made, so the profile request is answered
        RequestParams code = new RequestParams();
        code.putString("grant_type", "authorization_code");
        code.putString("code", "code-3");
        JsonObject reply = ApiClient.getInstance().fitbitAuthentication(FitbitConstants.INSTANCE.getAPI_URL() + "/oauth2/token", code);

        // onNext is called directly, so the holders and the stored values are checked at once,
        // while the profile result arrives later.
        new FitbitRefreshTokenCallback(access, refresh, expiresIn, handler).onNext(reply);

        assertEquals(reply.get("access_token").getAsString(), access.element);
        // The refresh token is checked in storage, while the access token above is checked in its
        // Ref holder.
        assertEquals(reply.get("refresh_token").getAsString(), SpHelper.INSTANCE.getString("fit_bit_refresh_token", "", 0L));
        // expires_in is in seconds: 8 hours from now
        assertEquals(before + 28800 * 1000L, SpHelper.INSTANCE.getLong("fit_bit_refresh_token_time", 0L, 0L), 1000);
        // Polls for up to 200 × 50 ms, about 10 seconds, and stops at the first message.
        for (int i = 0; i < 200 && messages.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one message with what 0 is expected, so a second message or an error code fails
        // the test.
        assertEquals(List.of(0), messages);
    }
}
