/*
 * Drives ThirdUploadDataUtils.uploadMeasuredData under Robolectric with the Fitbit and Google Fit
 * switches stored through SpHelper, for a user who has signed in to neither service. For Fitbit it
 * records the local broadcasts the call sends. For Google Fit it checks the activity started for a
 * result. The switches sit in persistent storage, so they are cleared after each test.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixO0O0ooO.brabelixOmegafitOoOO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.module.feature.common.util.storage.SpHelper;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ThirdUploadDataUtilsTest {

    @After
    public void switchesOff() {
        // Both switches are cleared so that a switch one test turns on cannot carry over into the
        // next test through storage.
        SpHelper.INSTANCE.put("fit_bit_switch", false, 0L, 0);
        SpHelper.INSTANCE.put("google_fit_switch", false, 0L, 0);
    }

    @Test
    public void fitbitSwitchWithoutSignInTurnsTheFitbitSwitchOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> received = new ArrayList<>();
        // Local broadcasts are delivered on the main looper, so this list fills only after the
        // looper is idled.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("DEAL_FITBIT_ACTION"));
        MeasuredDataModel md = new MeasuredDataModel();
        md.setWeight(70.5f);

        // switch off: nothing goes to Fitbit
        ThirdUploadDataUtils.INSTANCE.uploadMeasuredData(activity, null, md, false, Unit.INSTANCE);
        // Runs pending main-looper work, so a broadcast that had been sent would already be in the
        // list before the emptiness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        SpHelper.INSTANCE.put("fit_bit_switch", true, 0L, 0);
        ThirdUploadDataUtils.INSTANCE.uploadMeasuredData(activity, null, md, false, Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // The default of true means a missing extra fails the check. The broadcast must carry an
        // explicit false, asking for the Fitbit switch to be turned off.
        assertFalse(received.get(0).getBooleanExtra("DEAL_FITBIT_SWITCH", true));
    }

    @Test
    public void googleFitSwitchWithoutAccountStartsSignIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpHelper.INSTANCE.put("google_fit_switch", true, 0L, 0);

        ThirdUploadDataUtils.INSTANCE.uploadMeasuredData(activity, null, new MeasuredDataModel(), false, Unit.INSTANCE);

        // 101 is also one of the request codes that GoogleFitHelperTest passes to
        // handleSignInResult as a sign-in result.
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
