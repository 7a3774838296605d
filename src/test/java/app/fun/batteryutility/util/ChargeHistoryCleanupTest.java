/*
 * Inserts four charge rows dated 400, 366, 364 and 1 days back, then runs the delete and vacuum
 * steps directly. It checks that nothing was logged under the Crashlytics tag the stub writes to,
 * and that only rows under a year old survive. The surviving rows are told apart by their init
 * level alone.
 */
package app.fun.batteryutility.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.fun.batteryutility.MyApplication;
import app.fun.model.BatteryChargeDetails;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The monthly clean-up MyApplication runs at start on the first day of a month: charge rows more
 * than a year old are deleted, then the database is vacuumed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeHistoryCleanupTest {

    @Test
    public void cleanupDeletesOnlyChargesOlderThanAYear() throws Exception {
        Dao<BatteryChargeDetails, Integer> dao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
        long now = System.currentTimeMillis();
        for (int daysAgo : new int[]{400, 366, 364, 1}) {
            BatteryChargeDetails row = new BatteryChargeDetails();
            row.setTrxDate(new Date(now - TimeUnit.DAYS.toMillis(daysAgo)));
            // Age modulo 100 gives the levels 0, 66, 64 and 1, one per row.
            row.setChargeInitLevel(daysAgo % 100);
            dao.create(row);
        }

        // as MyApplication.onCreate runs it; each step logs its failure to Crashlytics
        ShadowLog.clear();
        assertTrue(CommonUtil.deleteOldBatteryChargeDetails());
        CommonUtil.vacuumDatabase();
        // The stub's Crashlytics writes through android.util.Log under this tag, which ShadowLog
        // records.
        assertEquals(0, ShadowLog.getLogsForTag("Crashlytics").size());

        List<Integer> kept = new ArrayList<>();
        // Sorted by trxDate ascending, so rows come oldest first.
        for (BatteryChargeDetails row : dao.queryBuilder().orderBy("trxDate", true).query()) {
            kept.add(row.getChargeInitLevel());
        }
        // The 364-day row (64) and the 1-day row (1) remain; the 400-day (0) and 366-day (66) rows
        // were deleted.
        assertEquals("[64, 1]", kept.toString());
    }
}
