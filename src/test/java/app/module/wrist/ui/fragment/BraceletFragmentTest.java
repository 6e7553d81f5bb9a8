/*
 * End-to-end check of the band tab in MainActivity. It registers an account with a local
 * AppServer, writes one day of health data through WristDataRepositoryImpl, then opens the tab and
 * reads what the list rows show. The step count is read by drawing the step view onto a Canvas
 * that records drawText strings, because the arc is drawn rather than held in a TextView. A second
 * save with a later day and a tab switch checks that the card is read again when the tab is shown.
 * Taps on the card and on the heart-rate row are checked through the next started Activity.
 */
package app.module.wrist.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;
import com.torravel.foreign.wrist.ui.activity.BraceletActiveActivity;
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BraceletFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The host property is set at most once per JVM: a later test class that finds it set
        // reuses the server already running, and port 0 lets the system choose a free port.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /** The Band tab shows the band's stored day (steps, heart rate) and its rows open their screens. */
    @Test
    public void theBandTabShowsTheStoredDayAndOpensItsScreens() {
        UserModel user = new UserModel();
        user.account = "band@example.org";
        user.email = user.account;
        // blockingFirst waits for registration to finish, so UserStore.getCurrentUser below
        // returns the new account.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        // stored through the repository the page reads: it keeps the DAO of the first test in this JVM that used it
        WristHealthData day = new WristHealthData();
        // The record carries the registered user's id, and saveHealthData is called with the same
        // id as a string.
        day.setUserId(UserStore.getCurrentUser().userId);
        day.setDayTimeStamp(1_700_000_000_000L);
        day.setStep(4200);
        day.setCalorie(180);
        // The card shows a distance of 2500 as "2.5", i.e. divided by 1000.
        day.setDistance(2500);
        day.setAvgHeartRate(72);
        WristDataRepositoryImpl.INSTANCE.saveHealthData(String.valueOf(day.getUserId()), new ArrayList<>(Collections.singletonList(day)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tabWrist).performClick();
        // Idling the main looper runs the work posted by the tab switch, so the list has its rows
        // before children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.braceletRv);

        assertEquals("2.5", ((TextView) list.getChildAt(0).findViewById(R.id.item_distance_tv)).getText().toString());
        // Exactly one text is drawn, the step count, and a one-item list prints as "[4200]".
        assertEquals("[4200]", stepsDrawn(list).toString());
        // Non-digits are stripped, so any unit text around 72 does not affect the check.
        assertEquals("72", ((TextView) list.getChildAt(1).findViewById(R.id.item_content_tv)).getText().toString().replaceAll("\\D", ""));
        list.getChildAt(0).findViewById(R.id.item_float_ll).performClick();
        assertEquals(BraceletActiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.root).performClick();
        assertEquals(BraceletHeartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a later day: the card shows its steps when the tab is shown again
        day.setDayTimeStamp(1_700_086_400_000L);
        // The same object is changed and saved again: its day moves 86,400,000 ms (one day) later,
        // and it gets a new step count.
        day.setStep(9876);
        WristDataRepositoryImpl.INSTANCE.saveHealthData(String.valueOf(day.getUserId()), new ArrayList<>(Collections.singletonList(day)));
        // Switching to the measure tab and back shows the band tab anew; the same list reference
        // is read afterwards, so the tab's RecyclerView must survive the switch.
        activity.findViewById(R.id.tabMeasure).performClick();
        activity.findViewById(R.id.tabWrist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[9876]", stepsDrawn(list).toString());
    }

    /** The texts the step card's arc draws. */
    private static List<String> stepsDrawn(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // A Canvas with no bitmap behind it; only drawText is overridden to collect strings, and
        // all other draw calls go to Canvas as usual.
        list.getChildAt(0).findViewById(R.id.item_step_view).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
