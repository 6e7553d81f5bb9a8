/*
 * Checks that GoogleFitHelper.handleSignInResult sends a local failure broadcast only for request
 * codes it owns. It listens for both the success and failure actions, passes results with codes 7,
 * 101 and 102, and expects exactly two failures, in call order.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0o0Oo.caldaNix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitHelperTest {

    @Test
    public void failedSignInIsBroadcastOnlyForItsOwnRequestCodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> actions = new ArrayList<>();
        // Success is registered too, so an unexpected success broadcast would land in the list and
        // break the equality check.
        IntentFilter filter = new IntentFilter(GoogleFitHelper.GOOGLE_FIT_FAILURE);
        filter.addAction(GoogleFitHelper.GOOGLE_FIT_SUCCESS);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);

        // 7 is not one of the helper's codes, so this call must broadcast nothing.
        GoogleFitHelper.INSTANCE.handleSignInResult(activity, 7, new Intent());
        GoogleFitHelper.INSTANCE.handleSignInResult(activity, 101, new Intent());
        // A null data intent still counts as a failed sign-in for code 102.
        GoogleFitHelper.INSTANCE.handleSignInResult(activity, 102, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(GoogleFitHelper.GOOGLE_FIT_FAILURE, GoogleFitHelper.GOOGLE_FIT_FAILURE), actions);
    }
}
