/*
 * Checks BatteryStatsFragment shown in NavigationActivity over charge rows written straight to the
 * database. The first test confirms the benchmark values present at start and seeds four days of
 * charges along with a battery start date. It then checks each average with its signed difference
 * from the benchmark and its colour, plus the cycle counts and the predicted end dates. The second
 * test seeds only two days and expects every field to show the not-enough-data text. Rows are
 * built with BatteryHistoryDaoTest.row, and dates are formatted as the screen shows them.
 */
package app.fun.batteryutility.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.database.BatteryHistoryDaoTest;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.remoteconfig.RemoteConfigBenchmarkStatsValuesDTO;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.model.BatteryChargeDetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The battery stats screen over charge rows, against the benchmark values that the remote config
 * defaults put in place at start.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryStatsFragmentTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private Application app;
    private NavigationActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the remote config listener MyApplication added runs on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statsAverageFourDaysOfChargesAgainstTheRemoteBenchmarks() throws Exception {
        PreferenceHelper prefs = new PreferenceHelper();
        // The defaults in place at start: the ad preference key exists, ads are hidden, stats need
        // at least 3 days, and the benchmarks are 120 min for a charge and 600 min on battery.
        assertTrue(app.getSharedPreferences("PREF_AD_STATUS", Context.MODE_PRIVATE).contains("PREF_AD_STATUS"));
        assertFalse(prefs.getAdVisibility(app));
        assertEquals(3, prefs.getRemoteConfigAppSetting(app).getRemoteConfigBatteryStatsDTO().getMinimumDaysForBatteryStats());
        RemoteConfigBenchmarkStatsValuesDTO benchmark = prefs.getRemoteConfigBenchmarkAppSetting(app);
        assertEquals(120, benchmark.getBenchmarkChargeTimeInMin());
        assertEquals(600, benchmark.getBenchmarkBatteryUsuallyLastInMin());

        long now = System.currentTimeMillis();
        // Completed charges of 10→90 in 90 min, 20→100 in 60 min and 10→60 in 120 min, plus one
        // open charge at 40 begun an hour ago.
        Date first = charge(now - 4 * DAY, 90, 10, 90, 30.0, 4.2);
        charge(now - 3 * DAY, 60, 20, 100, 34.0, 4.3);
        charge(now - DAY, 120, 10, 60, 32.0, 4.4);
        charge(now - TimeUnit.HOURS.toMillis(1), 0, 40, null, null, null);
        // the battery's start, as the splash screen stores it, 10 days before the first charge
        String purchased = date(first, -10);
        prefs.setBatteryUtilityString(app, "batteryPurchaseDate", purchased);
        show();

        // 90 min a charge, 30 under the 120 benchmark
        check(R.id.bsf_tv_average_charge_time, "1 Hrs 30 Mins(-30 Min)", R.color.line_green);
        // (1 d - 90 min + 2 d - 60 min + 1 d - 3 h) / 3 = 1810 min on battery, 600 benchmark
        check(R.id.bsf_tv_average_battery_usually_last, "30 Hrs 10 Mins(+1210 Min)", R.color.line_green);
        // Average voltage is (4.2 + 4.3 + 4.4) / 3 = 4.30; a positive difference here is shown in
        // red.
        check(R.id.bsf_tv_average_voltage, "4.30V(+0.40)", R.color.line_red);
        // 32 °C against 95 °F (35 °C)
        check(R.id.bsf_tv_average_temperature, "32.00\u00B0C(-3.00)", R.color.line_green);
        // Low level (10 + 20 + 10) / 3 = 13.3, cut to 13, shown red. Full level (90 + 100 + 60) /
        // 3 = 83.3, cut to 83, shown green.
        check(R.id.bsf_tv_average_low_battery_level, "13(-7)", R.color.line_red);
        check(R.id.bsf_tv_average_full_battery_level, "83(-7)", R.color.line_green);
        // 80 + 80 + 50 points: 2.1 cycles over 3 charges
        check(R.id.bsf_tv_average_battery_cycle, "0.70(-0.30)", R.color.line_green);
        assertEquals(purchased, text(R.id.bsf_tv_battery_start_date));
        // 2 cycles recorded, and 0.7 a day for the 10 days before: 9 of 1000
        assertEquals("9", text(R.id.bsf_tv_total_battery_cycle_count));
        // 1000 − 9 = 991.
        assertEquals("991", text(R.id.bsf_tv_remaining_battery_cycle_count));
        assertEquals("3", text(R.id.bsf_tv_total_battery_charge_sessions));
        // 991 cycles at 0.7, 1, 0.9 and 0.8 a day
        assertEquals(date(new Date(), 1415), text(R.id.bsf_tv_battery_life_date));
        assertEquals(date(new Date(), 991), text(R.id.bsf_predicted_battery_life_100));
        assertEquals(date(new Date(), 1101), text(R.id.bsf_predicted_battery_life_90));
        assertEquals(date(new Date(), 1238), text(R.id.bsf_predicted_battery_life_80));
    }

    @Test
    public void statsOnTwoDaysOfChargesShowTheNoHistoryText() throws Exception {
        long now = System.currentTimeMillis();
        // Two days of history is below the minimum of 3, so no statistics are shown.
        charge(now - 2 * DAY, 90, 10, 90, 30.0, 4.2);
        charge(now - DAY, 60, 20, 100, 34.0, 4.3);
        show();

        for (int id : new int[]{R.id.bsf_tv_average_charge_time, R.id.bsf_tv_average_battery_usually_last,
                R.id.bsf_tv_average_voltage, R.id.bsf_tv_average_temperature, R.id.bsf_tv_average_low_battery_level,
                R.id.bsf_tv_average_full_battery_level, R.id.bsf_tv_average_battery_cycle,
                R.id.bsf_tv_total_battery_cycle_count, R.id.bsf_tv_remaining_battery_cycle_count,
                R.id.bsf_tv_total_battery_charge_sessions, R.id.bsf_tv_battery_life_date,
                R.id.bsf_predicted_battery_life_100, R.id.bsf_predicted_battery_life_90, R.id.bsf_predicted_battery_life_80}) {
            // The failure message names the view's resource entry, so a failure shows which field
            // was wrong.
            assertEquals(app.getResources().getResourceEntryName(id), "Not enough data yet", text(id));
        }
    }

    private void show() {
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // commitNow attaches the fragment right away, so its views can be found as soon as show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new BatteryStatsFragment()).commitNow();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void check(int id, String text, int color) {
        assertEquals(text, text(id));
        assertEquals(text, ContextCompat.getColor(app, color), ((TextView) activity.findViewById(id)).getCurrentTextColor());
    }

    /**
     * Shifts by whole calendar days and formats as dd-MMM-yyyy in the US locale, matching the
     * screen's date text.
     */
    private static String date(Date from, int days) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(from);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(calendar.getTime());
    }

    private static Date charge(long start, int minutes, int initLevel, Integer endLevel, Double endTemp, Double endVoltage) throws Exception {
        // Stored through the app's DAO. The returned trxDate is the row's start, which the
        // purchase date is counted back from.
        BatteryChargeDetails row = BatteryHistoryDaoTest.row(start, minutes, initLevel, endLevel, endTemp, endVoltage);
        MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao().create(row);
        return row.getTrxDate();
    }
}
