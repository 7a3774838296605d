/*
 * Tests the charge history that the power receiver writes and the averages that BatteryHistoryDao
 * reads from it. One test leaves a single PowerConnectedReceiver registered and seeds a finished
 * charge. It then sends a battery intent and a power broadcast for connect and again for
 * disconnect, and checks the saved status, the learned drain rate, and the one row that is opened
 * and then completed. The other test writes rows directly and checks getHistAverageValues against
 * a minimum span of days. AsyncTask work runs inline, so each broadcast's task has finished once
 * the main looper is idle.
 */
package app.fun.batteryutility.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.fragement.BatteryInfoFragmentTest;
import app.fun.batteryutility.receiver.PowerConnectedReceiver;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.BatteryChargeDetailsDTO;
import app.fun.dto.BatteryCurrentStatusDTO;
import app.fun.dto.BatteryHistAverageValuesDTO;
import app.fun.model.BatteryChargeDetails;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The charge history: a power connect/disconnect cycle through the receiver MyApplication
 * registers, and the stats averages over rows the test writes.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryHistoryDaoTest {

    /**
     * Durations in milliseconds, for building row timestamps.
     */
    private static final long MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Application app;
    private Dao<BatteryChargeDetails, Integer> dao;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same database helper the code under test uses, so rows created here are visible to
        // its queries.
        dao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
        // the tasks' background work runs in place when the main looper delivers the broadcast
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * On O and later the platform sends no power broadcasts to the manifest entry, only to the
     * receiver MyApplication registers; Robolectric registers the manifest entry too, so it is
     * dropped here to deliver each broadcast once, as on a phone.
     */
    @Test
    public void powerConnectThenDisconnectCompletesOneRowAndLearnsDrainRate() throws Exception {
        List<BroadcastReceiver> powerReceivers = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof PowerConnectedReceiver) {
                powerReceivers.add(wrapper.getBroadcastReceiver());
            }
        }
        assertEquals("manifest entry and MyApplication's receiver", 2, powerReceivers.size());
        // Unregisters the first of the two, leaving a single PowerConnectedReceiver to get each
        // power broadcast.
        app.unregisterReceiver(powerReceivers.get(0));

        long now = System.currentTimeMillis();
        // the last completed charge ended at 90 % two hours ago
        dao.create(row(now - 3 * HOUR, 60, 30, 90, 31.0, 4.2));
        // One second before now, so queries made since this point leave out the seeded row from
        // three hours ago and return only the new charge.
        Date since = new Date(now - 1000);

        app.sendStickyBroadcast(BatteryInfoFragmentTest.battery(40, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4213));
        powerEvent(Intent.ACTION_POWER_CONNECTED);

        BatteryCurrentStatusDTO saved = new PreferenceHelper().getBatteryStatusDetail(app);
        assertTrue(saved.getCharging());
        assertEquals("AC", saved.getChargeType());
        assertEquals(Integer.valueOf(40), saved.getCurrentBatteryLevel());
        // 2 hours on battery for 50 points: 144 s a point
        long drainRate = new PreferenceHelper().getBatteryUtilityLong(app, "CalculatedBatteryRemainingTimeOnePercent");
        // The rate is stored in milliseconds. The gap since now was read can only make it slightly
        // higher, so the upper bound leaves room for that.
        assertTrue("drain rate " + drainRate, drainRate >= 144000 && drainRate < 145000);
        List<BatteryChargeDetails> open = new BatteryHistoryDao().getChargeDetailsSince(since);
        assertEquals(1, open.size());
        // Connecting opens a row with no end level; disconnecting completes it.
        assertNull(open.get(0).getChargeEndLevel());
        // The DTO query returns only completed charges, so the open row does not appear.
        assertTrue(new BatteryHistoryDao().getChargeDetailsDTOSince(since).isEmpty());

        app.sendStickyBroadcast(BatteryInfoFragmentTest.battery(85, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_GOOD, 320, 4350));
        powerEvent(Intent.ACTION_POWER_DISCONNECTED);

        // The seeded row plus one charge: the disconnect updates the open row and adds no new one.
        assertEquals(2, dao.countOf());
        List<BatteryChargeDetails> rows = new BatteryHistoryDao().getChargeDetailsSince(since);
        assertEquals(1, rows.size());
        BatteryChargeDetails charge = rows.get(0);
        assertEquals(Integer.valueOf(40), charge.getChargeInitLevel());
        assertEquals(30.0, charge.getChargeInitTemp(), 0);
        // The 4213 mV reading is stored as 4.21 V, so the voltage is kept to two decimals.
        assertEquals(4.21, charge.getChargeInitVoltage(), 1e-9);
        assertEquals(Integer.valueOf(85), charge.getChargeEndLevel());
        // 320 tenths of a degree is 32.0 °C, and 4350 mV is 4.35 V.
        assertEquals(32.0, charge.getChargeEndTemp(), 0);
        assertEquals(4.35, charge.getChargeEndVoltage(), 1e-9);
        // the connect task waits 5 s after stamping the start before it writes the row
        assertTrue(charge.getChargeEndTime().getTime() - charge.getChargeStartTime().getTime() >= 5000);
        List<BatteryChargeDetailsDTO> charges = new BatteryHistoryDao().getChargeDetailsDTOSince(since);
        assertEquals(1, charges.size());
        assertEquals(Integer.valueOf(40), charges.get(0).getMinBatteryLevel());
        assertEquals(Integer.valueOf(85), charges.get(0).getMaxBatteryLevel());
        // Charge time is given in minutes, so the 5 s minimum is 5 / 60.
        assertTrue(charges.get(0).getChargeTotalTime() >= 5.0 / 60);
        assertEquals(32.0, charges.get(0).getChargeTempLevel(), 0);
        assertEquals(4.35, charges.get(0).getChargeVoltageLevel(), 1e-9);
        assertEquals(false, new PreferenceHelper().getBatteryStatusDetail(app).getCharging());
    }

    @Test
    public void histAverageValuesNeedEnoughDaysAndAverageCompletedCharges() throws Exception {
        long now = System.currentTimeMillis();
        // Three completed charges (20→80 in 90 min, 30→100 in 60 min, 10→50 in 120 min) and one
        // open charge at 40, begun an hour ago.
        BatteryChargeDetails first = row(now - 5 * DAY, 90, 20, 80, 30.0, 4.2);
        dao.create(first);
        dao.create(row(now - 3 * DAY, 60, 30, 100, 34.0, 4.3));
        dao.create(row(now - DAY, 120, 10, 50, 32.0, 4.4));
        dao.create(row(now - HOUR, 0, 40, null, null, null));

        // The oldest row is only 5 days old, so asking for 6 days leaves every average null.
        BatteryHistAverageValuesDTO tooFew = new BatteryHistoryDao().getHistAverageValues(6);
        assertNull(tooFew.getBatteryTrxStartDate());
        assertNull(tooFew.getAvgChargeTotalTime());
        assertNull(tooFew.getAvgOnBatteryTime());
        assertNull(tooFew.getAvgTemp());
        assertNull(tooFew.getTotalBatteryChargeSessions());

        BatteryHistAverageValuesDTO averages = new BatteryHistoryDao().getHistAverageValues(5);
        assertEquals(first.getTrxDate(), averages.getBatteryTrxStartDate());
        // (90 + 60 + 120) / 3 = 90 minutes; only completed charges count.
        assertEquals(Integer.valueOf(90), averages.getAvgChargeTotalTime());
        // minutes from each charge's end to the next start, the open charge included:
        // (2 d - 90 min) + (2 d - 60 min) + (1 d - 1 h - 120 min) = 6870 min over 3
        assertEquals(Integer.valueOf(2290), averages.getAvgOnBatteryTime());
        // Temperature (30 + 34 + 32) / 3 = 32, voltage (4.2 + 4.3 + 4.4) / 3 = 4.3, and low level
        // (20 + 30 + 10) / 3 = 20.
        assertEquals(32.0, averages.getAvgTemp(), 1e-9);
        assertEquals(4.3, averages.getAvgVoltage(), 1e-9);
        assertEquals(Integer.valueOf(20), averages.getAvgLowBatteryLevel());
        // (80 + 100 + 50) / 3 is 76.67, cut to 76.
        assertEquals(Integer.valueOf(76), averages.getAvgMaxBatteryLevel());
        // 60 + 70 + 40 points charged: 1.7 cycles over 3 charges
        assertEquals(1.7 / 3, averages.getAvgBatteryCycleCount(), 1e-9);
        // 1.7 cycles in total, cut to the whole number 1; sessions count only the three completed
        // charges.
        assertEquals(Integer.valueOf(1), averages.getTotalBatteryCycleCount());
        assertEquals(Integer.valueOf(3), averages.getTotalBatteryChargeSessions());
    }

    /** Sends the power broadcast once the battery change is handled; its task saves the status and asks for a refresh. */
    private void powerEvent(String action) {
        // Idles first so the battery change is handled, and clears the record so that only this
        // event's broadcasts are read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearBroadcastIntents();
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The task ends by broadcasting SEND_CODE, so this assertion also confirms that the task
        // ran to completion.
        assertEquals("app.fun.batteryutility.SEND_CODE", sent.get(sent.size() - 1).getAction());
    }

    /** A charge row; one with no end level is still open. */
    public static BatteryChargeDetails row(long start, int minutes, Integer initLevel, Integer endLevel, Double endTemp, Double endVoltage) {
        BatteryChargeDetails row = new BatteryChargeDetails();
        row.setTrxDate(new Date(start));
        row.setChargeStartTime(new Date(start));
        // An open row has no end time. minutes × MINUTE is computed as a long.
        row.setChargeEndTime(endLevel == null ? null : new Date(start + minutes * MINUTE));
        row.setChargeInitLevel(initLevel);
        row.setChargeEndLevel(endLevel);
        row.setChargeEndTemp(endTemp);
        row.setChargeEndVoltage(endVoltage);
        return row;
    }
}
