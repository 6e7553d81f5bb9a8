/*
 * Exercises the explanation screen and the calculation screen for one signed-in user who has a
 * single saved measurement. The explanation's enter button must start the calculation with the
 * with-check flag set and then finish. The calculation screen must show that measurement's time,
 * fill its two grids and open the explanation from the title bar's right icon. A local API server
 * is started once per class unless the host property is already set.
 */
package com.torravel.foreign.physical.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.measure.store.MeasuredDataStore;
import app.main.common.util.time.date.DateUtils;
import appserver.AppServer;
import com.dravanex.brabelix.R;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.model.UserStore;

import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhysicalCalcActivityTest {

    /**
     * A fixed instant in milliseconds, shared by setup and the assertions so the displayed time
     * can be compared exactly.
     */
    private final Date measured = new Date(1_700_000_000_000L);

    @BeforeClass
    public static void startServer() throws Exception {
        // The property check lets test classes in one run share whichever server started first,
        // and port 0 lets the system pick a free port.
        if (System.getProperty("brabelix.api.host") == null) {
            System.setProperty("brabelix.api.host", AppServer.start(0).url());
        }
    }

    @Before
    public void signInWithAMeasurement() {
        UserModel user = new UserModel();
        user.userId = 57L;
        UserStore.saveUser(user);
        CurUser.updateCurrentUser(user);
        MeasuredDataModel m = new MeasuredDataModel();
        m.setUserId(57L);
        // The timestamp is stored in seconds while measure time keeps the full Date:
        // 1_700_000_000_000 ms becomes 1_700_000_000 s.
        m.setTimestamp(measured.getTime() / 1000);
        m.setMeasureTime(measured);
        m.setWeight(70f);
        m.setBodyfat(20f);
        // Saved for user 57, the same id made current above, so the calculation screen finds it as
        // the latest report.
        MeasuredDataStore.saveMeasuredDataModel(RuntimeEnvironment.getApplication(), m);
    }

    @Test
    public void explanationEntersTheCalculationWithTheDontShowAgainChoice() {
        // newIntent is called with true, and the not-show-again box is then ticked before
        // entering.
        PhysicalDescribeActivity describe = Robolectric.buildActivity(PhysicalDescribeActivity.class,
                PhysicalDescribeActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ((CheckBox) describe.findViewById(R.id.not_show_again)).setChecked(true);
        describe.findViewById(R.id.enterBtn).performClick();

        Intent next = shadowOf(describe).getNextStartedActivity();
        assertEquals(PhysicalCalcActivity.class.getName(), next.getComponent().getClassName());
        // The with-check extra must read true, and false is the fallback when the extra is absent,
        // so a missing extra fails the assertion.
        assertTrue(next.getBooleanExtra(PhysicalCalcActivity.Companion.getWITH_CHECK(), false));
        assertTrue(describe.isFinishing());
    }

    @Test
    public void calculationShowsTheLatestReportAndOffersTheExplanationOnceChecked() {
        PhysicalCalcActivity calc = Robolectric.buildActivity(PhysicalCalcActivity.class,
                PhysicalCalcActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), true)).setup().get();

        // DateUtils.formatDate with arguments 1 and 3 gives the expected text, so the screen must
        // format the saved Date the same way.
        assertEquals(DateUtils.formatDate(measured, 1, 3), ((TextView) calc.findViewById(R.id.measureTimeTv)).getText().toString());
        // no indicator of this report is of type 2 or 3: the first grid holds only the reference note
        RecyclerView first = calc.findViewById(R.id.recyclerView);
        assertEquals(1, first.getChildCount());
        assertEquals(calc.getString(R.string.data_estimated_reference), ((TextView) first.getChildAt(0)).getText().toString());
        // The second grid must hold five child views for this one measurement with weight 70 and
        // body fat 20.
        assertEquals(5, ((RecyclerView) calc.findViewById(R.id.recyclerView1)).getChildCount());

        // Pressing the title bar's right icon must start the explanation screen.
        calc.getTitleBar().getRightIv().performClick();
        assertEquals(PhysicalDescribeActivity.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }
}
