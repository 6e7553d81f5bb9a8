/*
 * Drives the compare button on MainActivity's measure screen and the history picker it opens. Each
 * test registers its own account with AppServer in @Before and keeps the user id in me, then
 * stores measurements with MeasuredDataStore before the activity is built, so the screen starts
 * with them. pressCompare builds MainActivity, lets the main looper settle and clicks the compare
 * view; the tests then read the Intent it started for result, or find that none was started. The
 * last test builds NewHistoryActivity from that Intent, picks a row and feeds the result back with
 * receiveResult to check the comparison grid.
 */
package app.scale.core.measure.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.measure.store.MeasuredDataStore;
import app.main.core.user.usecase.RegisterCase;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CompareClickListenerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * TestName supplies the running method's name, so each test registers a different account
     * string.
     */
    @Rule
    public final TestName name = new TestName();
    /**
     * Set by signIn before each test and used for every saved row and for the user-id extra check.
     */
    private long me;

    /** An account of its own on the server stand-in, so the main screen's start-up sync keeps the session. */
    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.account = "compare-" + name.getMethodName() + "@example.org";
        user.email = user.account;
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        me = UserStore.INSTANCE.getCurrentUser().userId;
    }

    private void save(long timestamp) {
        save(timestamp, 70f, 20f);
    }

    /**
     * The timestamp is in seconds: measureTime is built from timestamp * 1000 ms, so 100 becomes
     * 100,000 ms after the epoch.
     */
    private void save(long timestamp, float weight, float bodyfat) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(me);
        m.setTimestamp(timestamp);
        m.setMeasureTime(new Date(timestamp * 1000));
        m.setWeight(weight);
        m.setBodyfat(bodyfat);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), m);
    }

    private MainActivity pressCompare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle so work posted during setup finishes before the compare view's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        View compare = activity.findViewById(R.id.measureCompareTv);
        // performClick works on a hidden view too, so visibility is checked first to make sure the
        // click is one a user could make.
        assertEquals(View.VISIBLE, compare.getVisibility());
        compare.performClick();
        return activity;
    }

    @Test
    public void compareOpensTheHistoryToPickAnEarlierMeasurement() {
        save(100L);
        save(200L);
        // Returns the next Intent started for result together with its request code.
        ShadowActivity.IntentForResult started = shadowOf(pressCompare()).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(NewHistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);
        // the latest is the one compared; the one before it comes preselected
        assertEquals(200L, intent.getLongExtra(NewHistoryActivity.EXTRA_COMPARE_TIMESTAMP, -1L));
        assertEquals(100L, intent.getLongExtra(NewHistoryActivity.EXTRA_LAST_TIMESTAMP, -1L));
        // The history opens for the caller's own user.
        assertEquals(me, intent.getLongExtra(NewHistoryActivity.EXTRA_USER_ID, 0L));
    }

    @Test
    public void withOnlyOneMeasurementThereIsNothingToCompare() {
        save(100L);
        // With a single stored row, nothing is started at all, not even a plain startActivity.
        assertNull(shadowOf(pressCompare()).getNextStartedActivity());
    }

    @Test
    public void theMeasurementPickedInTheHistoryIsComparedWithTheLatest() {
        save(100L, 72f, 30f);
        save(200L, 71f, 20f);
        save(300L, 70f, 17.5f);
        MainActivity main = pressCompare();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Built from the exact Intent that main started, so its extras drive it; visible()
        // attaches the window so the RecyclerView lays out its rows.
        NewHistoryActivity history = Robolectric.buildActivity(NewHistoryActivity.class, started.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the latest is not listed; the oldest is the second row
        RecyclerView rows = history.findViewById(R.id.rv_history);
        // Three stored rows minus the latest, which is not listed, leave 2.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is the record at 100 s; clicking it sets RESULT_OK on the history.
        rows.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());

        // Hands the history's result Intent back to main as the answer to its original request, as
        // the system would when the history finished.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.measureIndicateRv);
        // the head: days apart, weight and body fat change, both times; then the column titles;
        // each row: indicator, earlier state, latest state, the change; a blank footer
        assertTrue(texts(grid.getChildAt(0)).startsWith("Time 0 days;Weight lost 4.4lb;Body fat down 12.5%;"));
        // Eight children: the head, the titles, five indicator rows and the blank footer.
        assertEquals(8, grid.getChildCount());
        assertEquals("Earlier;Latest;Change;", texts(grid.getChildAt(1)));
        // Body fat moves from Standard at 30 to Low at 17.5, and the change column reads 12.5 with
        // the sign and unit in their own views.
        assertEquals("Body fat;Standard;Low;-;12.5;%;", texts(grid.getChildAt(2)));
    }

    /** The texts of a row's views, in order, each followed by ';'. */
    private static String texts(View v) {
        // A TextView yields its text plus ";", a ViewGroup joins its children depth-first, and any
        // other view yields "".
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
