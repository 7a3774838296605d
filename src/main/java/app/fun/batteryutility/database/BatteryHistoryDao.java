/*
 * Queries the BatteryChargeDetails table through the application's shared ORMLite helper and turns
 * the rows into chart DTOs and history averages. getHistAverageValues chains the other methods: it
 * finds the earliest row date, checks that the history is old enough, loads every row since then,
 * converts the completed ones, and feeds the raw rows and the DTOs to two collectors whose results
 * fill the returned DTO. Every query swallows its errors into logs, so callers get a list, a DTO
 * or null rather than an exception.
 */
package app.fun.batteryutility.database;

import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.stats.collector.BatteryChargeStats;
import app.fun.batteryutility.stats.collector.ChargeIntervalTracker;
import app.fun.dto.BatteryChargeDetailsDTO;
import app.fun.dto.BatteryHistAverageValuesDTO;
import app.fun.model.BatteryChargeDetails;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import org.apache.commons.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Reads the charge history for the charts, the battery stats screen and the splash screen.
 */
public class BatteryHistoryDao {
    private static final String TAG = "BatteryHistoryDao";

    /**
     * Charge rows whose trxDate is on or after the given date, oldest first. Open rows are included.
     */
    public List<BatteryChargeDetails> getChargeDetailsSince(Date from) {
        // Stays empty when the query fails, so callers see no history instead of an error.
        List<BatteryChargeDetails> chargeDetails = new ArrayList<BatteryChargeDetails>();
        try {
            Dao<BatteryChargeDetails, Integer> chargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            // ge makes the bound inclusive, and the ascending order on trxDate puts the oldest row
            // first.
            chargeDetails = chargeDetailsDao.queryBuilder().orderBy("trxDate", true).where().ge("trxDate", from).query();
        } catch (Exception e) {
            Log.e(TAG, "getChargeDetailsSince() error", e);
            Crashlytics.logException(new Exception(TAG + "getChargeDetailsSince() error", e));
        }
        return chargeDetails;
    }

    /**
     * The completed charges since the given date, oldest first: charge minutes from connect to
     * disconnect, the level at connect as minimum, the level at disconnect as maximum, and the end
     * temperature and voltage.
     */
    public List<BatteryChargeDetailsDTO> getChargeDetailsDTOSince(Date from) {
        return toCompletedChargeDTOs(getChargeDetailsSince(from));
    }

    private List<BatteryChargeDetailsDTO> toCompletedChargeDTOs(List<BatteryChargeDetails> chargeDetails) {
        List<BatteryChargeDetailsDTO> chargeDetailsDTOS = new ArrayList<BatteryChargeDetailsDTO>();
        for (BatteryChargeDetails details : chargeDetails) {
            // Rows still open, or missing a connect time, have no duration and are skipped.
            if (details.getChargeStartTime() == null || details.getChargeEndTime() == null) {
                continue;
            }
            // Milliseconds become fractional minutes: a charge from 10:00:00 to 11:30:30 gives
            // 5,430,000 ms / 60,000 = 90.5.
            double chargeMinutes = (double) (details.getChargeEndTime().getTime() - details.getChargeStartTime().getTime()) / TimeUnit.MINUTES.toMillis(1);
            chargeDetailsDTOS.add(new BatteryChargeDetailsDTO(details.getTrxDate(), chargeMinutes, details.getChargeInitLevel(),
                    details.getChargeEndLevel(), details.getChargeEndTemp(), details.getChargeEndVoltage()));
        }
        return chargeDetailsDTOS;
    }

    /**
     * Averages over every completed charge. The fields stay null while the history covers fewer
     * than minimumDays days, so the stats screen shows its no-history text.
     */
    public BatteryHistAverageValuesDTO getHistAverageValues(int minimumDays) {
        BatteryHistAverageValuesDTO histAverageValues = new BatteryHistAverageValuesDTO();
        Date batteryTrxStartDate = getBatteryPurchaseDate();
        Calendar minimumStartDate = Calendar.getInstance(Locale.US);
        // With minimumDays 7 this is seven days before now; a first row newer than that means
        // there is too little history.
        minimumStartDate.add(Calendar.DAY_OF_YEAR, -minimumDays);
        // A null date means no rows at all or a failed query; both return the empty DTO.
        if (batteryTrxStartDate == null || batteryTrxStartDate.after(minimumStartDate.getTime())) {
            return histAverageValues;
        }
        List<BatteryChargeDetails> chargeDetails = getChargeDetailsSince(batteryTrxStartDate);
        List<BatteryChargeDetailsDTO> chargeDetailsDTOS = toCompletedChargeDTOs(chargeDetails);
        BatteryChargeStats chargeStats = new BatteryChargeStats();
        ChargeIntervalTracker intervalTracker = new ChargeIntervalTracker();
        // forAllDo hands each element to the closure in order. The stats collector sees only
        // completed charges, while the interval tracker sees every row, open ones included.
        CollectionUtils.forAllDo(chargeDetailsDTOS, chargeStats);
        CollectionUtils.forAllDo(chargeDetails, intervalTracker);

        histAverageValues.setBatteryTrxStartDate(batteryTrxStartDate);
        if (chargeStats.getAvgChargeTotalTime() != null) {
            // Rounded to the nearest whole minute, so an average of 90.5 becomes 91.
            histAverageValues.setAvgChargeTotalTime((int) Math.round(chargeStats.getAvgChargeTotalTime()));
        }
        if (intervalTracker.getAvgChargeInterval() != null) {
            // intValue truncates, so 125.9 becomes 125.
            histAverageValues.setAvgOnBatteryTime(intervalTracker.getAvgChargeInterval().intValue());
        }
        histAverageValues.setAvgTemp(chargeStats.getAvgChargeTemp());
        histAverageValues.setAvgVoltage(chargeStats.getAvgChargeVoltage());
        histAverageValues.setAvgLowBatteryLevel(chargeStats.getMinBatteryLevel());
        histAverageValues.setAvgMaxBatteryLevel(chargeStats.getMaxBatteryLevel());
        histAverageValues.setAvgBatteryCycleCount(chargeStats.getAvgBatteryCycleCount());
        histAverageValues.setTotalBatteryCycleCount(chargeStats.getTotalBatteryCycleCount());
        // Counts completed charges only, not open rows.
        histAverageValues.setTotalBatteryChargeSessions(chargeDetailsDTOS.size());
        return histAverageValues;
    }

    /**
     * The date of the first charge row, or null when there is none.
     */
    public Date getBatteryPurchaseDate() {
        try {
            Dao<BatteryChargeDetails, Integer> chargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            // The ascending order makes the first result the oldest row.
            BatteryChargeDetails firstDetails = chargeDetailsDao.queryBuilder().orderBy("trxDate", true).queryForFirst();
            if (firstDetails != null) {
                return firstDetails.getTrxDate();
            }
        } catch (Exception e) {
            Log.e(TAG, "getBatteryPurchaseDate() error", e);
            Crashlytics.logException(new Exception(TAG + "getBatteryPurchaseDate() error", e));
        }
        return null;
    }
}
