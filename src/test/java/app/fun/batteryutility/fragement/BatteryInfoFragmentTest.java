/*
 * Checks the home screen of NavigationActivity against two battery readings: discharging, then
 * charging over USB while overheated. A seeded completed charge and a stored drain rate give the
 * time estimates their inputs. The activity is built after the first sticky intent so that it
 * starts from that reading. The second intent is then delivered while the screen is showing, and
 * the test checks that the texts and colours update. battery builds the ACTION_BATTERY_CHANGED
 * intent that the other test classes also use.
 */
package app.fun.batteryutility.fragement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.activity.NavigationActivity;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.model.BatteryChargeDetails;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The home screen from the sticky battery intent, refreshed when the battery changes while it is
 * shown (battery receiver → saved status → SEND_CODE → NavigationActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryInfoFragmentTest {

    @Test
    public void homeScreenShowsDischargingThenChargingBattery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work inline, so the receiver's task is done once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // a completed charge from 20 to 80 % in 120 min: 2 min a point
        long start = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        BatteryChargeDetails charge = new BatteryChargeDetails();
        charge.setTrxDate(new Date(start));
        charge.setChargeStartTime(new Date(start));
        charge.setChargeEndTime(new Date(start + TimeUnit.MINUTES.toMillis(120)));
        charge.setChargeInitLevel(20);
        charge.setChargeEndLevel(80);
        // Written through the app's own DAO so the screen's charge estimate reads it.
        MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao().create(charge);
        // the learned drain: 864 s a point
        new PreferenceHelper().setBatteryUtilityLong(app, "CalculatedBatteryRemainingTimeOnePercent", 864000);

        app.sendStickyBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4213));
        shadowOf(Looper.getMainLooper()).idle();
        // Built after the sticky intent and the idle, so the first render shows the 40 %
        // discharging reading.
        Activity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("40%", text(activity, R.id.ma_txt_battery_status));
        assertEquals("Not charging", text(activity, R.id.ma_txt_currentbatterystatus));
        assertEquals("Good", text(activity, R.id.ma_tv_battery_health));
        assertEquals(ContextCompat.getColor(app, R.color.good), ((TextView) activity.findViewById(R.id.ma_tv_battery_health)).getCurrentTextColor());
        assertEquals("Li-ion", text(activity, R.id.ma_txt_viewBatteryTechnology));
        // 300 tenths of a degree is 30.0 °C, and 30 × 9 / 5 + 32 = 86.0 °F.
        assertEquals("30.0\u00B0C / 86.0\u00B0F", text(activity, R.id.ma_txt_viewTemp));
        assertEquals(ContextCompat.getColor(app, R.color.line_green), ((TextView) activity.findViewById(R.id.ma_txt_viewTemp)).getCurrentTextColor());
        assertEquals("4.21V", text(activity, R.id.ma_txt_viewVoltage));
        assertEquals("No charge in progress", text(activity, R.id.ma_tv_charge_remaining));
        // 40 points at 864 s
        assertEquals("9 Hrs 36 Mins", text(activity, R.id.ma_tv_home_clock));

        // 420 tenths of a degree is 42.0 °C, and 42 × 9 / 5 + 32 = 107.6 °F.
        app.sendStickyBroadcast(battery(60, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_HEALTH_OVERHEAT, 420, 4350));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("60%", text(activity, R.id.ma_txt_battery_status));
        assertEquals("Charging: USB", text(activity, R.id.ma_txt_currentbatterystatus));
        assertEquals("Overheat", text(activity, R.id.ma_tv_battery_health));
        assertEquals(ContextCompat.getColor(app, R.color.over_heat), ((TextView) activity.findViewById(R.id.ma_tv_battery_health)).getCurrentTextColor());
        assertEquals("42.0\u00B0C / 107.6\u00B0F", text(activity, R.id.ma_txt_viewTemp));
        assertEquals(ContextCompat.getColor(app, R.color.line_red), ((TextView) activity.findViewById(R.id.ma_txt_viewTemp)).getCurrentTextColor());
        assertEquals("4.35V", text(activity, R.id.ma_txt_viewVoltage));
        // 40 points to go at 2 min a point
        assertEquals("1 Hrs 20 Mins", text(activity, R.id.ma_tv_charge_remaining));
        // 60 × 864 s = 51840 s, which is 14 h 24 min.
        assertEquals("14 Hrs 24 Mins", text(activity, R.id.ma_tv_home_clock));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The scale is fixed at 100, so level is already a percentage, and technology is always
     * Li-ion. Temperature is given in tenths of a degree Celsius and voltage in millivolts.
     */
    public static Intent battery(int level, int status, int plugged, int health, int tenthsCelsius, int millivolts) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, millivolts);
    }
}
