package app.scale.core.partner.fitbit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.scale.core.net.fitbit.FitbitApiClient;

@RunWith(RobolectricTestRunner.class)
public class FitbitManagerTest {

    private final List<Integer> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

    @Test
    public void revokeWithoutStoredCredentialsAnswersMinusTwo() {
        FitbitManager.INSTANCE.revokeAuthorization(handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-2), messages);
    }

    @Test
    public void tokenReplyThatIsNoObjectCountsAsFailure() {
        new FitbitManager.AuthCodeCallback(handler, new FitbitApiClient()).onSuccess(new JsonPrimitive("denied"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), messages);
    }
}
