/*
 * Runs MainActivity against the local server with a newly registered account and checks the
 * measure page: the latest weight and indicator grid, how an indicator is selected and its
 * explanation opened, the new-message bar, and the screens its views open. signIn registers an
 * account named after the test method, so each test has its own session, and save writes
 * measurements for that user into MeasuredDataStore before the activity starts. Each test idles
 * the main looper after setup so the page's start-up work has run before the assertions.
 */
package app.module.measure.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.data.measure.store.MeasuredDataStore;
import app.core.data.net.http.client.RequestParams;
import app.core.net.base.http.client.ApiConfig;
import app.main.core.user.usecase.RegisterCase;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.brabelixOmegafitOoOO.caldaNix.caldaNix.ApiClient;
import org.robolectric.android.controller.ActivityController;
import app.module.measure.home.view.fragment.EleventhMeasureFragment;
import appserver.AppServer;
import com.dravanex.brabelix.R;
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
import com.torravel.foreign.system.view.activity.SetGoalActivity;
import com.torravel.foreign.user.view.activity.SystemMessageActivity;
import com.torravel.foreign.titlebar.TitleBar;

@RunWith(RobolectricTestRunner.class)
public class MeasurePresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    /**
     * Supplies the running method's name, which makes each test's account address unique.
     */
    @Rule
    public final TestName name = new TestName();
    /**
     * The registered user's id, read after registration; save tags each measurement with it.
     */
    private long me;

    /** An account of its own on the server stand-in, so the main screen's start-up requests keep the session. */
    @Before
    public void signIn() {
        UserModel user = new UserModel();
        user.account = "measure-" + name.getMethodName() + "@example.org";
        user.email = user.account;
        // blockingFirst waits until registration is done, so the current user can be read on the
        // next line.
        new RegisterCase().register(user, "secret", 0, "GB", null, null, false).blockingFirst();
        me = UserStore.INSTANCE.getCurrentUser().userId;
    }

    /**
     * Timestamps are in seconds; setMeasureTime multiplies by 1000 because Date takes
     * milliseconds, so 200 becomes 200,000 ms.
     */
    private void save(long timestamp, float weight) {
        MeasuredDataModel m = new MeasuredDataModel();
        m.setBodyfat(20f);
        m.setUserId(me);
        m.setTimestamp(timestamp);
        m.setMeasureTime(new Date(timestamp * 1000));
        m.setWeight(weight);
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), m);
    }

    @Test
    public void mainOpensOnTheMeasurePageWithTheUsersLatestWeight() {
        save(100L, 70f);
        // The later timestamp makes this the latest measurement, so its weight is the one shown.
        save(200L, 68.4f);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text matches 68.4 converted from kilograms to pounds: 68.4 × 2.20462 ≈
        // 150.80, shown with one decimal.
        assertEquals("150.8lb", ((TextView) activity.findViewById(R.id.measureWeightTv)).getText().toString());
        assertEquals(true, activity.findViewById(R.id.tabMeasure).isSelected());
        // the grid shows each indicator of that measurement; the second is body fat
        ViewGroup grid = activity.findViewById(R.id.measureIndicateRv);
        // Five rows for this measurement; the child order follows the grid's item order.
        assertEquals(5, grid.getChildCount());
        TextView fat = grid.getChildAt(1).findViewById(R.id.item_first_measure_value);
        // The body fat saved as 20f is shown with one decimal and a percent sign.
        assertEquals("20.0%", fat.getText().toString());

        // the page's message bar restyles only in guest mode, which this build leaves off
        EleventhMeasureFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EleventhMeasureFragment) page = (EleventhMeasureFragment) f;
        }
        // The click listener is called directly as a function with 1, without going through a
        // view.
        page.getClickListener().invoke(1);
        assertEquals(View.GONE, page.messageLayout().getVisibility());
        assertEquals(activity.getString(R.string.measure_home_unknown_data), page.messageTextView().getText().toString());
    }

    @Test
    public void aTappedIndicatorShowsAsSelectedAndTheOldOneNoLonger() {
        save(100L, 70f);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = activity.findViewById(R.id.measureIndicateRv);
        // Tapping a second row should move the selection, which the arrow's selected state shows.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();

        assertEquals(false, grid.getChildAt(0).findViewById(R.id.item_first_measure_arrow).isSelected());
        assertEquals(true, grid.getChildAt(1).findViewById(R.id.item_first_measure_arrow).isSelected());
    }

    @Test
    public void aTappedIndicatorsExplanationOpensUnderItsRowAndASecondTapClosesIt() {
        save(100L, 70f);

        // visible() attaches the activity's window so views are measured and laid out, which the
        // width checks below need.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = activity.findViewById(R.id.measureIndicateRv);
        grid.getChildAt(1).performClick();
        // Idling after the click lets the explanation row be added and laid out before the rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // body fat's row (body shape, body fat), then its explanation across the row, then fat mass
        assertEquals(6, grid.getChildCount());
        // The explanation row is a plain TextView, which is why it is cast directly.
        assertEquals(activity.getString(R.string.AnalysisReportViewController_standand_bodyfat),
                ((TextView) grid.getChildAt(2)).getText().toString());
        // The explanation spans the grid's full width, while the next row takes half of it, one
        // cell of two columns.
        assertEquals(grid.getWidth(), grid.getChildAt(2).getWidth());
        assertEquals(grid.getWidth() / 2, grid.getChildAt(3).getWidth());
        // A positive width keeps the width checks above from passing as 0 equals 0.
        assertEquals(true, grid.getWidth() > 0);
        assertEquals(activity.getString(R.string.bodyfat_mass),
                ((TextView) grid.getChildAt(3).findViewById(R.id.item_first_measure_name)).getText().toString());

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap removes the explanation row, so the count drops back from 6 to 5.
        assertEquals(5, grid.getChildCount());
        assertEquals(false, grid.getChildAt(1).findViewById(R.id.item_first_measure_arrow).isSelected());
    }

    @Test
    public void aNewMessageShowsTheNoticeBarUntilTheMessagesAreRead() throws Exception {
        // The unread notice is added before the activity starts, so the page's start-up message
        // check finds it.
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "notifications/add_notification.json",
                new RequestParams().put("title", "New firmware").put("read_status", "0"));

        // The controller is kept so the same activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The same view object is checked after resuming, so the bar is expected to be hidden in
        // place rather than replaced.
        View bar = controller.get().findViewById(R.id.measureMessageRl);
        waitFor(bar, View.VISIBLE);
        assertEquals(controller.get().getString(R.string.new_message_notice),
                ((TextView) controller.get().findViewById(R.id.measureMessageTv)).getText().toString());

        // the notices are read: back on the main screen the bar is gone
        ApiClient.getInstance().post(ApiConfig.BASE_URL + "notifications/update_all_read.json", new RequestParams());
        // The bar can only go if resuming runs the message check again, which the wait below
        // expects.
        controller.pause().resume();
        waitFor(bar, View.GONE);
    }

    /**
     * Polls for up to 100 × 50 ms, about 5 seconds, then asserts, so a timeout fails with the
     * expected and actual visibility.
     */
    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void thePagesMessageViewsOpenTheSystemMessagesAndTheGoalRowTheGoalScreen() {
        // a normal permission, granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Parallel arrays: the view at each index is expected to open the activity at the same
        // index in opened, and the loop's length comes from views.
        int[] views = {R.id.title_bar_back, R.id.measureMessageRl, R.id.measureMessageTv, R.id.measureGoalRl};
        String[] opened = {SystemMessageActivity.class.getName(), SystemMessageActivity.class.getName(),
                SystemMessageActivity.class.getName(), SetGoalActivity.class.getName()};
        for (int i = 0; i < views.length; i++) {
            // Each view is clicked in turn on the same activity, without a restart between clicks.
            activity.findViewById(views[i]).performClick();
            // getNextStartedActivity takes the intent out of the queue, so each check sees only
            // the start caused by its own click.
            assertEquals(opened[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
