/*
 * Checks WristChartPresenter's day chart. A record with hour data is saved for user 4 and one
 * date, and loadChart loads it for that user and date. The points reach the view through
 * showPoints, and getMaxValue then gives the chart's top from those points. The view stub keeps
 * only the point list and ignores setModel.
 */
package caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.brabelixOmegafit00Oo.brabelixO00o0ooo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.core.data.wrist.repository.WristDataRepositoryImpl;
import app.main.common.util.time.date.DateUtils;
import caldaNix.brabelixOmegafit00oo.brabelix0Omegafitmegafito.OooO0OO.brabelixOmegafit0OOo.caldaNix.WristChartView;
import com.dravanex.wrist.model.response.WristHealthData;
import com.torravel.foreign.wrist.bean.WristDataModel;
import com.torravel.foreign.wrist.bean.WristDayData;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WristChartPresenterTest {

    /**
     * showPoints sets this field; it stays null if the presenter never calls it.
     */
    private ArrayList<WristDayData.Point> points;

    private final WristChartView view = new WristChartView() {
        @Override public Context getCtx() { return RuntimeEnvironment.getApplication(); }
        @Override public void startActivity(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void setModel(WristDataModel model) { }
        @Override public void showPoints(ArrayList<WristDayData.Point> list) { points = list; }
    };

    /** The day chart: the stored day's points, the axis top rounded up to a hundred. */
    @Test
    public void dayChartShowsTheStoredPointsAndRoundsItsTop() {
        WristHealthData d = new WristHealthData();
        d.setUserId(4L);
        // The timestamp is the parsed date's own time; it is not passed through getZeroTimeStamp.
        d.setDayTimeStamp(DateUtils.stringToDate("2020-02-03").getTime());
        // Three time,value pairs separated by semicolons; the 0 at 08:15 must still give a point,
        // because three points are expected.
        d.setHourData("08:00,70;08:15,0;08:30,231");
        WristDataRepositoryImpl.INSTANCE.saveHealthData("4", new ArrayList<>(Collections.singletonList(d)));

        WristChartPresenter presenter = new WristChartPresenter(view);
        presenter.loadChart(4L, "2020-02-03");

        assertEquals(3, points.size());
        // The points keep the stored order, so the last pair's time comes last.
        assertEquals("08:30", points.get(2).getTime());
        // The largest value, 231, rounds up to the next hundred, 300.
        assertEquals(300f, presenter.getMaxValue(points), 0f);
    }
}
