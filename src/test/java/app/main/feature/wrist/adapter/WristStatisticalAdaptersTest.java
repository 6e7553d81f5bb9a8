/*
 * Binds the step and sleep statistics adapters to hand-made day records and reads the chart axis
 * and the summary texts from their view holders.
 */
package app.main.feature.wrist.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import com.app.module.bracelet.adapter.BraceletActiveStatisticalAdapter;
import com.torravel.foreign.wrist.bean.WristDataModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WristStatisticalAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one record stamped with the current time. Distance is in metres and sleep times are
     * in minutes, as the expected texts below show.
     */
    private static WristDataModel day(int steps, int distance, int deep, int light, int wake) {
        WristDataModel m = new WristDataModel();
        m.setDayTimeStamp(System.currentTimeMillis());
        m.setStep(steps);
        m.setDistance(distance);
        m.setDeepSleepTime(deep);
        m.setLightSleepTime(light);
        m.setWakeUpTime(wake);
        return m;
    }

    /** Step chart: the peak rounds up to a thousand, and the summary shows the last day. */
    @Test
    public void stepChartRoundsThePeakAndSummarisesTheLastDay() {
        ArrayList<WristDataModel> list = new ArrayList<>();
        list.add(day(4321, 0, 0, 0, 0));
        list.add(day(1200, 500, 0, 0, 0));
        BraceletActiveStatisticalAdapter adapter = new BraceletActiveStatisticalAdapter(context, list);
        BraceletActiveStatisticalAdapter.DetailViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        // The peak of 4321 steps rounds up to 5000, and the axis maximum adds 5 percent on top,
        // giving 5250, checked within 0.5.
        assertEquals(5000f * 1.05f, holder.getMChart().getAxisLeft().getAxisMaximum(), 0.5f);
        // The summary shows the last item: 1200 steps, and 500 m printed as 0.50 km.
        assertEquals("1200steps", holder.getMStepTv().getText().toString());
        assertEquals("0.50km", holder.getMDistanceTv().getText().toString());
    }

    /** Sleep chart (week): totals are averaged over the days of the entry. */
    @Test
    public void weekSleepSummaryAveragesOverTheDays() {
        ArrayList<WristDataModel> list = new ArrayList<>();
        WristDataModel week = day(0, 0, 420, 840, 70);
        week.setDateText("2020-01-06-2020-01-12");
        week.setDayIndex(6);
        list.add(week);
        SleepStatisticalAdapter adapter = new SleepStatisticalAdapter(context, new ArrayList<>());
        // Detail type 1 selects the week view, in which totals are averaged. It is set before the
        // data arrives through setData, since the adapter starts with an empty list.
        adapter.setDetailType(1);
        adapter.setData(list);
        SleepStatisticalAdapter.SleepViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        // 1330 min over 7 days = 190 min = 3 h 10 min; deep 420 / 7 = 60 min
        assertEquals("3h10min", holder.getItemTotalSleepTv().getText().toString());
        // A whole 60 minutes prints as 1h0min, with the minutes not padded.
        assertEquals("1h0min", holder.getItemDeepSleepTv().getText().toString());
    }
}
