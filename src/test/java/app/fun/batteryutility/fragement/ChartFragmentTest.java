/*
 * Drives ChartFragment inside NavigationActivity's content frame with charge rows written straight
 * into the app's database, then reads back the chart entries, limit lines, axis maxima and alert
 * bars of its two child tabs. Each period or unit change is a preference write or a row change
 * followed by a tap on the tab's period row, which makes that tab rebuild its data. The helpers
 * turn data sets and limit lines into list strings so that a whole series is compared in one
 * assert. A second test does the same for DailyConsumptionFragment with daily status rows.
 */
package app.fun.batteryutility.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.database.BatteryHistoryDaoTest;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.model.BatteryChargeDetails;
import app.fun.model.BatteryDailyStatusDetails;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The charts screen: both tabs of ChartFragment given charge rows, for two periods and units, and
 * for too few rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {

    /**
     * One day in milliseconds; rows are placed by subtracting multiples of it from the current
     * time, so they fall inside or outside the one-month and three-month windows.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Test
    public void chartsPlotChargesAndTemperaturesForEachPeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Rows go into the charge table through the app's own database helper, so the fragment
        // reads them as it does in use; as the assertions bear out, row takes the time, charge
        // minutes, two battery levels, a temperature and one more field left null.
        Dao<BatteryChargeDetails, Integer> dao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
        long now = System.currentTimeMillis();
        // At 60 days old this row is outside the last month but inside the last three months.
        dao.create(BatteryHistoryDaoTest.row(now - 60 * DAY, 30, 40, 70, 25.0, null));
        dao.create(BatteryHistoryDaoTest.row(now - 20 * DAY, 60, 20, 80, 30.0, null));
        // 600 minutes: left off the consumption chart only
        dao.create(BatteryHistoryDaoTest.row(now - 10 * DAY, 600, 10, 100, 35.0, null));
        dao.create(BatteryHistoryDaoTest.row(now - 5 * DAY, 90, 30, 90, 28.0, null));
        dao.create(BatteryHistoryDaoTest.row(now - 2 * DAY, 45, 50, 95, 33.0, null));
        // With zero minutes and no end level or temperature, this row is absent from every series
        // and is not counted in the average.
        dao.create(BatteryHistoryDaoTest.row(now - TimeUnit.HOURS.toMillis(1), 0, 40, null, null, null));

        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ChartFragment charts = new ChartFragment();
        // commitNow attaches the fragment at once; the idle below then runs the posted work that
        // creates and fills the two child tabs.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, charts).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The test takes the first child fragment as the history tab and the second as the
        // temperature tab.
        List<Fragment> tabs = charts.getChildFragmentManager().getFragments();
        View history = tabs.get(0).getView();
        View temperature = tabs.get(1).getView();
        CombinedChart historyChart = history.findViewById(R.id.hcf_histCombinedBarBatteryLevelGraph);
        LineChart temperatureChart = temperature.findViewById(R.id.tf_dailyBatteryGraph);

        // last month, as the screen opens
        assertEquals("Last month", text(history, R.id.hcf_textViewHistChartLabel));
        CombinedData data = historyChart.getData();
        assertEquals("Charge minutes", data.getBarData().getDataSetByIndex(0).getLabel());
        // Only 60, 90 and 45 remain for the last month: the 600-minute row and the 0-minute row
        // are left out of the bars.
        assertEquals("[60.0, 90.0, 45.0]", ys(data.getBarData().getDataSetByIndex(0)));
        // Line set 0 holds the third row argument and line set 1 the fourth, with one point for
        // each plotted bar.
        assertEquals("[20.0, 30.0, 50.0]", ys(data.getLineData().getDataSetByIndex(0)));
        assertEquals("[80.0, 90.0, 95.0]", ys(data.getLineData().getDataSetByIndex(1)));
        assertEquals(View.VISIBLE, history.findViewById(R.id.hcf_ll_container_battery_alert).getVisibility());
        // With no alert levels stored, the two bars show 80 and 10.
        assertEquals(80, ((ProgressBar) history.findViewById(R.id.hcf_pb_charging_battery_alert)).getProgress());
        assertEquals(10, ((ProgressBar) history.findViewById(R.id.hcf_pb_low_battery_alert)).getProgress());
        assertEquals("80%", text(history, R.id.hcf_tv_charging_battery_alert));
        assertEquals("10%", text(history, R.id.hcf_tv_low_battery_alert));
        // The temperature series keeps the 35 of the 600-minute row but drops the row that has no
        // temperature.
        assertEquals("[30.0, 35.0, 28.0, 33.0]", ys(temperatureChart.getData().getDataSetByIndex(0)));
        // Limit lines sit at 30 and 20 degrees Celsius, on an axis that tops out at 60.
        assertEquals("[30.0, 20.0]", limits(temperatureChart.getAxisLeft()));
        assertEquals(60f, temperatureChart.getAxisLeft().getAxisMaximum(), 0);
        // the average of every end temperature: 151 / 5
        assertEquals("Average battery temperature: 30.2 \u00B0C (86.4 \u00B0F)", text(temperature, R.id.tcf_note_section2));

        // last three months, the temperatures in Fahrenheit
        new PreferenceHelper().setBatteryUtilityBoolean(app, "isTemperatureUnitFahrenheitEnable", true);
        // Setting the preference alone changes nothing on screen; the tap on each tab's
        // three-month row rebuilds both charts with the new period and unit.
        tap(history, R.id.hcf_ll_3m);
        tap(temperature, R.id.tcf_ll_3m);
        assertEquals("Last 3 months", text(history, R.id.hcf_textViewHistChartLabel));
        // The 30 minutes of the 60-day row now come first, and the 600-minute row is still left
        // out.
        assertEquals("[30.0, 60.0, 90.0, 45.0]", ys(historyChart.getData().getBarData().getDataSetByIndex(0)));
        assertEquals("[40.0, 20.0, 30.0, 50.0]", ys(historyChart.getData().getLineData().getDataSetByIndex(0)));
        assertEquals("Last 3 months", text(temperature, R.id.tcf_textViewHistChartLabel));
        // Each Celsius value is converted: 25 to 77, 30 to 86, 35 to 95, 28 to 82.4 and 33 to
        // 91.4.
        assertEquals("[77.0, 86.0, 95.0, 82.4, 91.4]", ys(temperatureChart.getData().getDataSetByIndex(0)));
        // The same limits in Fahrenheit, 30 to 86 and 20 to 68, on an axis that runs up to 150.
        assertEquals("[86.0, 68.0]", limits(temperatureChart.getAxisLeft()));
        assertEquals(150f, temperatureChart.getAxisLeft().getAxisMaximum(), 0);

        // two charges in the last month are too few for the consumption chart
        dao.deleteIds(Arrays.asList(1, 2, 3));
        tap(history, R.id.hcf_ll_1m);
        tap(temperature, R.id.tcf_ll_1m);
        // The 0-minute row is left out, so only the 90 and 45 charges remain, and the chart is
        // given no data at all rather than a short series.
        assertNull(historyChart.getData());
        assertEquals(View.GONE, history.findViewById(R.id.hcf_ll_container_battery_alert).getVisibility());
        // The temperature tab still plots in Fahrenheit because the preference stays set: 28 and
        // 33 Celsius become 82.4 and 91.4.
        assertEquals("[82.4, 91.4]", ys(temperatureChart.getData().getDataSetByIndex(0)));

        // a charge with both levels at 0 has its bar but no level points; the next points stay
        // over their own bars
        dao.create(BatteryHistoryDaoTest.row(now - 10 * DAY, 30, 0, 0, 26.0, null));
        tap(history, R.id.hcf_ll_1m);
        assertEquals("[30.0, 90.0, 45.0]", ys(historyChart.getData().getBarData().getDataSetByIndex(0)));
        // Entry x values are bar indexes: the zero-level row holds index 0 with no point, so the
        // first level point, which belongs to the 5-day row, lands at x 1.
        assertEquals(1f, historyChart.getData().getLineData().getDataSetByIndex(0).getValues().get(0).getX(), 0);
    }

    /** The daily chart plots the battery levels of the last two days, leaving out 0% rows. */
    @Test
    public void dailyChartPlotsTheLastTwoDays() throws Exception {
        Dao<BatteryDailyStatusDetails, Integer> dao = MyApplication.getInstance().getDatabaseHelper().getBatteryDailyStatusDetailsDao();
        long now = System.currentTimeMillis();
        // the first row is three days old, the others one every four hours up to now
        int[] levels = {99, 0, 80, 70, 60, 50, 40, 30};
        for (int i = 0; i < levels.length; i++) {
            BatteryDailyStatusDetails row = new BatteryDailyStatusDetails();
            // For i from 1, (8 - i) * DAY / 6 is a multiple of four hours: 28 hours ago for i = 1,
            // down to 4 hours ago for i = 7.
            row.setTrxDate(new Date(i == 0 ? now - 3 * DAY : now - (levels.length - i) * DAY / 6));
            row.setBatteryLevel(levels[i]);
            dao.create(row);
        }
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // This fragment goes into the content frame on its own, and its chart is read straight
        // from the activity's views.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new DailyConsumptionFragment()).commitNow();
        LineChart chart = activity.findViewById(R.id.dcf_dailyBatteryGraph);
        assertEquals("[80.0, 70.0, 60.0, 50.0, 40.0, 30.0]", ys(chart.getData().getDataSetByIndex(0)));
    }

    /** Taps as a user does, one tap at a time (ButterKnife ignores a second click in the same frame). */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lists the y value of every entry in order, as a string such as [60.0, 90.0], so a whole
     * series is compared against one literal.
     */
    private static String ys(DataSet<? extends Entry> set) {
        List<Float> ys = new ArrayList<>();
        for (Entry entry : set.getValues()) {
            ys.add(entry.getY());
        }
        return ys.toString();
    }

    /**
     * Collects the axis's limit line values in the order they were added, in the same string form
     * as ys.
     */
    private static String limits(YAxis axis) {
        List<Float> limits = new ArrayList<>();
        for (LimitLine line : axis.getLimitLines()) {
            limits.add(line.getLimit());
        }
        return limits.toString();
    }
}
