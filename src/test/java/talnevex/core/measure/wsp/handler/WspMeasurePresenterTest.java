/*
 * Checks that WspMeasurePresenter broadcasts a finished measurement locally, with the device
 * address and the measured bean. On the way it turns muscle, protein and water from kilograms into
 * percentages of body weight. A receiver registered before each test collects every intent on the
 * real-time-data action, and a helper builds a bean for a user 170 cm tall aged 30.
 */
package talnevex.core.measure.wsp.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WspMeasurePresenterTest {

    private final List<Intent> received = new ArrayList<>();
    private Context context;

    @Before
    public void listen() {
        // The receiver is registered in @Before so it is in place before the presenter sends
        // anything.
        context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA"));
    }

    private static ScaleMeasuredBean bean(double weight) {
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setGender(1);
        user.setBirthday(user.getBirthdayByAge(30));
        BleScaleData data = new BleScaleData();
        data.setWeight(weight);
        data.setMuscle(30);
        data.setProtein(12);
        data.setWater(33);
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setScaleData(data);
        bean.setUser(user);
        return bean;
    }

    @Test
    public void eightElectrodeResultIsBroadcastWithSharesOfWeight() {
        // The second argument, true, selects the eight-electrode case named by the test.
        new WspMeasurePresenter("AA:BB:CC:DD:EE:03", context).onMeasuredData(bean(60), true);
        // Idling the main looper lets LocalBroadcastManager deliver the intent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("AA:BB:CC:DD:EE:03", received.get(0).getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        ScaleMeasuredBean sent = received.get(0).getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
        // Each value is its share of the 60 kg weight: 30 / 60 = 50 %, 12 / 60 = 20 % and 33 / 60
        // = 55 %.
        assertEquals(50, sent.getScaleData().getMuscle(), 1e-6);
        assertEquals(20, sent.getScaleData().getProtein(), 1e-6);
        assertEquals(55, sent.getScaleData().getWater(), 1e-6);
    }

    @Test
    public void zeroWeightIsDropped() {
        // With a weight of 0 nothing is broadcast, even after idling the looper.
        new WspMeasurePresenter("AA:BB:CC:DD:EE:03", context).onMeasuredData(bean(0), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
    }
}
