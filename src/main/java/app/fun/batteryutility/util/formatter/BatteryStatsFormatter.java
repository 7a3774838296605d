/*
 * Builds the text shown on a battery statistics screen from averages read from battery history,
 * and reports those averages to analytics. getBatteryStatsData loads the averages for a period,
 * asks getBenchmarkDifference to compare them with remote-config benchmarks, and then formats each
 * average with its difference suffix and a color code. It also estimates the total and remaining
 * charge cycles and several projected end-of-life dates, using a user-entered purchase date when
 * one is stored. reportAverageValues runs last, so it sees the cycle total after any purchase-date
 * extrapolation. Every public path catches its own exceptions and returns whatever it has built so
 * far.
 */
package app.fun.batteryutility.util.formatter;

import android.text.TextUtils;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.database.BatteryHistoryDao;
import app.fun.batteryutility.remoteconfig.RemoteConfigBenchmarkStatsValuesDTO;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.DateFormatUtil;
import app.fun.batteryutility.util.NumberFormatUtil;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.BatteryCurrentStatusDTO;
import app.fun.dto.BatteryHistAverageValuesDTO;
import app.fun.dto.fragement.BatteryStatsDTO;
import app.fun.dto.fragement.BatteryStatsDifferenceDTO;

import com.crashlytics.android.Crashlytics;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BatteryStatsFormatter {
    /**
     * Used as a prefix in log and Crashlytics messages; it is concatenated with no separator, so
     * messages read as the tag run straight into the method name.
     */
    private static String TAG = "UIDataUtil";
    private CommonUtil unitFormatter = new CommonUtil();
    /**
     * Source of both stored user settings (temperature unit, purchase date) and the live battery
     * status used for the capacity report.
     */
    private PreferenceHelper batteryStatusHelper = new PreferenceHelper();
    /**
     * Supplies the history averages for the period that getBatteryStatsData is given.
     */
    private BatteryHistoryDao historyRepository = new BatteryHistoryDao();

    /**
     * Sends each non-null average to both Firebase and Google Analytics under one event name, with
     * one label per metric, but only once the history holds enough cycles to be meaningful.
     */
    private void reportAverageValues(BatteryHistAverageValuesDTO batteryHistAverageValues) {

        try {
            // Fewer than five total cycles, or no total at all, sends nothing; for example a total
            // of 4 returns here before any metric is sent.
            if (batteryHistAverageValues.getTotalBatteryCycleCount() == null || batteryHistAverageValues.getTotalBatteryCycleCount() < 5) {
                return;
            }
            if (batteryHistAverageValues.getAvgChargeTotalTime() != null) {
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "AvgChargedTime", batteryHistAverageValues.getAvgChargeTotalTime());
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgChargedTime", batteryHistAverageValues.getAvgChargeTotalTime());
            }
            if (batteryHistAverageValues.getAvgOnBatteryTime() != null) {
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "AvgBatteryUsuallyLast", batteryHistAverageValues.getAvgOnBatteryTime());
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgBatteryUsuallyLast", batteryHistAverageValues.getAvgOnBatteryTime());
            }

            if (batteryHistAverageValues.getAvgVoltage() != null) {
                // Voltage is a fractional value but is sent as an int, so it is scaled by 1000
                // first; 4.2 is sent as 4200, and any digits past the third decimal are dropped by
                // the cast.
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "AvgVoltage", (int) (batteryHistAverageValues.getAvgVoltage() * 1000));
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgVoltage", (int) (batteryHistAverageValues.getAvgVoltage() * 1000));
            }
            if (batteryHistAverageValues.getAvgTemp() != null) {
                double avgTemperatureFahrenheit = CommonUtil.celsiusToFahrenheit(batteryHistAverageValues.getAvgTemp());
                // Temperature is reported in Fahrenheit regardless of the user's display unit;
                // Firebase gets the double and Google Analytics the truncated int, so 98.6 is sent
                // as 98.6 and as 98.
                MyApplication.sendFirebaseAnalyticsDoubleData("BStatUpdated", "AvgTemperatures", avgTemperatureFahrenheit);
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgTemperatures", (int) avgTemperatureFahrenheit);
            }
            if (batteryHistAverageValues.getAvgLowBatteryLevel() != null) {
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "AvgLowBattery", batteryHistAverageValues.getAvgLowBatteryLevel());
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgLowBattery", batteryHistAverageValues.getAvgLowBatteryLevel());
            }
            if (batteryHistAverageValues.getAvgMaxBatteryLevel() != null) {
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "AvgMaxBattery", batteryHistAverageValues.getAvgMaxBatteryLevel());
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgMaxBattery", batteryHistAverageValues.getAvgMaxBatteryLevel());
            }
            if (batteryHistAverageValues.getAvgBatteryCycleCount() != null) {
                // The average cycle count is scaled by 1000 for the same reason as voltage; 0.75
                // cycles is sent as 750.
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "AvgBatteryCycleCount", (int) (batteryHistAverageValues.getAvgBatteryCycleCount() * 1000));
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "AvgBatteryCycleCount", (int) (batteryHistAverageValues.getAvgBatteryCycleCount() * 1000));
            }
            if (batteryHistAverageValues.getTotalBatteryCycleCount() != null) {
                MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "TotalBatteryCycleCount", batteryHistAverageValues.getTotalBatteryCycleCount());
                MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "TotalBatteryCycleCount", batteryHistAverageValues.getTotalBatteryCycleCount());
            }
            try {
                // Capacity is read from the current battery status rather than from history, and
                // has its own try so a failure here is logged separately from the outer catch.
                BatteryCurrentStatusDTO batteryStatusDetail = batteryStatusHelper.getBatteryStatusDetail(MyApplication.getInstance());
                // A null status or a capacity of zero or less is skipped; a positive capacity is
                // truncated to int before sending.
                if (batteryStatusDetail != null && batteryStatusDetail.getCapacity() > 0.00) {
                    MyApplication.sendFirebaseAnalyticsIntData("BStatUpdated", "BatteryCapacity", (int) batteryStatusDetail.getCapacity());
                    MyApplication.sendGoogleAnalyticsStats("BStatUpdated", "BatteryCapacity", (int) batteryStatusDetail.getCapacity());
                }
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "sentGAAnalytics() cap error", e));
            }
        } catch (Exception e) {
            Log.e(TAG, "sentGAAnalytics() error : " + e.getMessage());
            Crashlytics.logException(new Exception(TAG + "sentGAAnalytics() error", e));
        }
    }

    /**
     * Returns a BatteryStatsDTO whose fields are all display strings; each average that is missing
     * gets the placeholder text instead, and an exception leaves the fields set so far and returns
     * the object anyway, never null.
     */
    public BatteryStatsDTO getBatteryStatsData(int dbPeriod, RemoteConfigBenchmarkStatsValuesDTO remoteConfigBenchmarkStatsValues) {
        BatteryStatsDTO batteryStatsDTO = new BatteryStatsDTO();
        try {
            // Decides which unit, and which of the two temperature difference strings, is used for
            // the temperature field.
            boolean isTemperatureUnitFahrenheitEnable = batteryStatusHelper.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isTemperatureUnitFahrenheitEnable");
            // Placeholder text from the app resources that stands in for every value that has no
            // history yet.
            String eDataStatus = MyApplication.getInstance().getString(R.string.str_charge_remaining_if_no_historical_data);
            BatteryHistAverageValuesDTO batteryHistAverageValues = historyRepository.getHistAverageValues(dbPeriod);

            // The differences are computed once, up front, from the same averages object, before
            // the cycle total is changed further down.
            BatteryStatsDifferenceDTO batteryStatsDifferenceDTO = getBenchmarkDifference(remoteConfigBenchmarkStatsValues, batteryHistAverageValues);
            if (batteryHistAverageValues.getAvgChargeTotalTime() != null) {
                long avgChargeTotalTimeMin = batteryHistAverageValues.getAvgChargeTotalTime();
                // The average is held in minutes and is multiplied by 60 before formatting; 95
                // minutes is passed as 5700.
                String avgChargeTotalTime = CommonUtil.formatHoursMinutes(avgChargeTotalTimeMin * 60);
                String avgChargeTotalTimeBenchmarkDifference = batteryStatsDifferenceDTO.getAvgChargeTotalTimeBenchmarkDifference();
                // TextUtils.isEmpty treats null and "" alike, so an average with no benchmark, or
                // one that exactly matches it, is shown with no suffix.
                if (!TextUtils.isEmpty(avgChargeTotalTimeBenchmarkDifference)) {
                    avgChargeTotalTime += avgChargeTotalTimeBenchmarkDifference;
                }
                batteryStatsDTO.setAvgChargeTotalTime(avgChargeTotalTime);
            } else {
                batteryStatsDTO.setAvgChargeTotalTime(eDataStatus);
            }
            // The color is copied even when the average is missing, so it carries whatever
            // getBenchmarkDifference set or left for this field.
            batteryStatsDTO.setAvgChargeTotalTimeColor(batteryStatsDifferenceDTO.getAvgChargeTotalTimeColor());

            if (batteryHistAverageValues.getAvgOnBatteryTime() != null) {
                long avgOnBatteryTimeMin = batteryHistAverageValues.getAvgOnBatteryTime();
                String avgOnBatteryTime = CommonUtil.formatHoursMinutes(avgOnBatteryTimeMin * 60);
                String avgOnBatteryTimeBenchmarkDifference = batteryStatsDifferenceDTO.getAvgOnBatteryTimeBenchmarkDifference();
                if (!TextUtils.isEmpty(avgOnBatteryTimeBenchmarkDifference)) {
                    avgOnBatteryTime += avgOnBatteryTimeBenchmarkDifference;
                }
                batteryStatsDTO.setAvgOnBatteryTime(avgOnBatteryTime);
            } else {
                batteryStatsDTO.setAvgOnBatteryTime(eDataStatus);
            }
            batteryStatsDTO.setAvgOnBatteryTimeColor(batteryStatsDifferenceDTO.getAvgOnBatteryTimeColor());

            if (batteryHistAverageValues.getAvgTemp() != null) {
                if (isTemperatureUnitFahrenheitEnable) {
                    // The stored average is in Celsius; it is converted, formatted, and followed
                    // by a degree sign and the unit letter.
                    String avgTemp = NumberFormatUtil.format(CommonUtil.celsiusToFahrenheit(batteryHistAverageValues.getAvgTemp())) + Character.toString((char) ('\u00b0')) + "F";
                    // The Fahrenheit suffix is paired with the Fahrenheit value; the Celsius
                    // branch below uses the separately computed Celsius suffix, so the shown
                    // difference always matches the shown unit.
                    String avgTempBenchmarkDifference = batteryStatsDifferenceDTO.getAvgTempBenchmarkDifferenceF();
                    if (!TextUtils.isEmpty(avgTempBenchmarkDifference)) {
                        avgTemp += avgTempBenchmarkDifference;
                    }
                    batteryStatsDTO.setAvgTemp(avgTemp);
                } else {
                    String avgTemp = NumberFormatUtil.format(batteryHistAverageValues.getAvgTemp()) + Character.toString((char) ('\u00b0')) + "C";
                    String avgTempBenchmarkDifference = batteryStatsDifferenceDTO.getAvgTempBenchmarkDifferenceC();
                    if (!TextUtils.isEmpty(avgTempBenchmarkDifference)) {
                        avgTemp += avgTempBenchmarkDifference;
                    }
                    batteryStatsDTO.setAvgTemp(avgTemp);
                }
            } else {
                batteryStatsDTO.setAvgTemp(eDataStatus);
            }
            // There is only one temperature color, and getBenchmarkDifference sets it from the
            // Fahrenheit comparison, so it is the same in either display unit.
            batteryStatsDTO.setAvgTempColor(batteryStatsDifferenceDTO.getAvgTempColor());

            if (batteryHistAverageValues.getAvgVoltage() != null) {
                String avgVoltage = NumberFormatUtil.format(batteryHistAverageValues.getAvgVoltage()) + "V";
                String avgVoltageBenchmarkDifference = batteryStatsDifferenceDTO.getAvgVoltageBenchmarkDifference();
                if (!TextUtils.isEmpty(avgVoltageBenchmarkDifference)) {
                    avgVoltage += avgVoltageBenchmarkDifference;
                }
                batteryStatsDTO.setAvgVoltage(avgVoltage);
            } else {
                batteryStatsDTO.setAvgVoltage(eDataStatus);
            }

            batteryStatsDTO.setAvgVoltageColor(batteryStatsDifferenceDTO.getAvgVoltageColor());

            if (batteryHistAverageValues.getAvgLowBatteryLevel() != null) {
                // Battery levels are whole numbers and are shown as plain digits with no unit
                // appended.
                String avgLowBattery = batteryHistAverageValues.getAvgLowBatteryLevel() + "";
                String avgLowBatteryLevelBenchmarkDifference = batteryStatsDifferenceDTO.getAvgLowBatteryLevelBenchmarkDifference();
                if (!TextUtils.isEmpty(avgLowBatteryLevelBenchmarkDifference)) {
                    avgLowBattery += avgLowBatteryLevelBenchmarkDifference;
                }
                batteryStatsDTO.setAvgLowBatteryLevel(avgLowBattery);
            } else {
                batteryStatsDTO.setAvgLowBatteryLevel(eDataStatus);
            }
            batteryStatsDTO.setAvgLowBatteryLevelColor(batteryStatsDifferenceDTO.getAvgLowBatteryLevelColor());

            if (batteryHistAverageValues.getAvgMaxBatteryLevel() != null) {
                String avgMaxBattery = batteryHistAverageValues.getAvgMaxBatteryLevel() + "";
                String avgMaxBatteryLevelBenchmarkDifference = batteryStatsDifferenceDTO.getAvgMaxBatteryLevelBenchmarkDifference();
                if (!TextUtils.isEmpty(avgMaxBatteryLevelBenchmarkDifference)) {
                    avgMaxBattery += avgMaxBatteryLevelBenchmarkDifference;
                }
                batteryStatsDTO.setAvgMaxBatteryLevel(avgMaxBattery);
            } else {
                batteryStatsDTO.setAvgMaxBatteryLevel(eDataStatus);
            }
            batteryStatsDTO.setAvgMaxBatteryLevelColor(batteryStatsDifferenceDTO.getAvgMaxBatteryLevelColor());

            if (batteryHistAverageValues.getAvgBatteryCycleCount() != null) {
                String avgBatteryCycleCount = NumberFormatUtil.format(batteryHistAverageValues.getAvgBatteryCycleCount());
                String avgBatteryCycleCountBenchmarkDifference = batteryStatsDifferenceDTO.getAvgBatteryCycleCountBenchmarkDifference();
                if (!TextUtils.isEmpty(avgBatteryCycleCountBenchmarkDifference)) {
                    avgBatteryCycleCount += avgBatteryCycleCountBenchmarkDifference;
                }
                batteryStatsDTO.setAvgBatteryCycleCount(avgBatteryCycleCount);
            } else {
                batteryStatsDTO.setAvgBatteryCycleCount(eDataStatus);
            }
            batteryStatsDTO.setAvgBatteryCycleCountColor(batteryStatsDifferenceDTO.getAvgBatteryCycleCountColor());


            // A purchase date the user stored takes priority; otherwise the date of the first
            // history record is shown in its place.
            String batteryPurchaseDateValue = batteryStatusHelper.getBatteryUtilityString(MyApplication.getInstance(), "batteryPurchaseDate");
            if (!TextUtils.isEmpty(batteryPurchaseDateValue)) {
                batteryStatsDTO.setBatteryPurchaseDate(batteryPurchaseDateValue + "");
            } else if (batteryHistAverageValues.getBatteryTrxStartDate() != null) {
                // The pattern matches the one used to parse the stored purchase date below, so a
                // stored date must be written in this same pattern to be read back.
                String batteryTrxStartDate = DateFormatUtil.format(batteryHistAverageValues.getBatteryTrxStartDate(), "dd-MMM-yyyy");
                batteryStatsDTO.setBatteryPurchaseDate(batteryTrxStartDate + "");
            }
            int totalCalculateBatteryCycleForPurchaseDate = 0;
            // Extrapolation needs both a stored purchase date and a first history date; with
            // either missing the total stays as counted and the local total stays 0.
            if (batteryHistAverageValues.getBatteryTrxStartDate() != null && !TextUtils.isEmpty(batteryPurchaseDateValue)) {
                Date batteryPurchaseDateDate = DateFormatUtil.parse(batteryPurchaseDateValue, "dd-MMM-yyyy");
                Log.e(TAG, "calculateBatteryStatsFragementData() batteryPurchaseDateValue : " + batteryPurchaseDateDate);

                // Positive only when the purchase came before the first history record; toDays
                // truncates, so 10.9 days counts as 10.
                long differenceDateMillSecond = batteryHistAverageValues.getBatteryTrxStartDate().getTime() - batteryPurchaseDateDate.getTime();
                long differenceDays = TimeUnit.MILLISECONDS.toDays(differenceDateMillSecond);
                // Extrapolate the cycles used between the purchase date and the first recorded history
                if (batteryPurchaseDateDate.before(batteryHistAverageValues.getBatteryTrxStartDate())) {
                    Log.e(TAG, "calculateBatteryStatsFragementData() batteryPurchaseDateValue and app start date difference days : " + differenceDays);
                    if (batteryHistAverageValues.getTotalBatteryCycleCount() != null && batteryHistAverageValues.getAvgBatteryCycleCount() != null) {
                        Log.e(TAG, "calculateBatteryStatsFragementData() original app history TotalBatteryCycleCount : " + batteryHistAverageValues.getTotalBatteryCycleCount());
                        // Treats the average cycle count as cycles per day; with 10 days and an
                        // average of 0.65 this gives 6.5, truncated to 6.
                        int differenceWithTotalBatteryCycleCount = (int) (differenceDays * batteryHistAverageValues.getAvgBatteryCycleCount());
                        Log.e(TAG, "calculateBatteryStatsFragementData() difference with TotalBatteryCycleCount : " + differenceWithTotalBatteryCycleCount);
                        totalCalculateBatteryCycleForPurchaseDate = differenceWithTotalBatteryCycleCount + batteryHistAverageValues.getTotalBatteryCycleCount();
                        // Overwrites the total in the averages object, so the life estimate below
                        // and reportAverageValues both use the extrapolated total.
                        batteryHistAverageValues.setTotalBatteryCycleCount(totalCalculateBatteryCycleForPurchaseDate);
                        Log.e(TAG, "calculateBatteryStatsFragementData() totalCalculateBatteryCycleForPurchaseDate : " + totalCalculateBatteryCycleForPurchaseDate);
                    }
                }
            }


            // A total of 0 or 1 counts as too little history, and every cycle and life field gets
            // the placeholder instead.
            if (batteryHistAverageValues.getTotalBatteryCycleCount() != null && batteryHistAverageValues.getTotalBatteryCycleCount() > 1) {
                // After the overwrite above, both branches show the same number; the local total
                // is only above zero when extrapolation ran.
                if (totalCalculateBatteryCycleForPurchaseDate > 0) {
                    batteryStatsDTO.setTotalBatteryCycleCount(totalCalculateBatteryCycleForPurchaseDate + "");
                } else {
                    batteryStatsDTO.setTotalBatteryCycleCount(batteryHistAverageValues.getTotalBatteryCycleCount() + "");
                }

                // 1000 charge cycles are taken as the battery's total life
                int remainingBatteryCycleCount = 1000 - batteryHistAverageValues.getTotalBatteryCycleCount();
                // A device past 1000 cycles shows 0 remaining rather than a negative count, and
                // the check below then falls through to "-" for every life date.
                if (remainingBatteryCycleCount < 0) {
                    remainingBatteryCycleCount = 0;
                }
                batteryStatsDTO.setRemainingBatteryCycleCount(remainingBatteryCycleCount + "");
                if (batteryHistAverageValues.getAvgBatteryCycleCount() != null && remainingBatteryCycleCount > 0) {
                    // Remaining cycles divided by the daily cycle rate gives days until the cycles
                    // run out; 600 remaining at 0.5 a day is 1200 days, added to today's date.
                    int noOfDay100filled = (int) (remainingBatteryCycleCount / batteryHistAverageValues.getAvgBatteryCycleCount());
                    Calendar calendar100 = Calendar.getInstance(Locale.US);
                    calendar100.add(Calendar.DAY_OF_YEAR, noOfDay100filled);
                    batteryStatsDTO.setBatteryLife(DateFormatUtil.format(calendar100.getTime(), "dd-MMM-yyyy") + "");

                    // Assumes one full cycle per day, so the remaining cycle count is used as the
                    // day count directly; 600 remaining gives a date 600 days from today.
                    int noOfDayFilled100Day = remainingBatteryCycleCount;
                    Calendar calendarFilled100Day = Calendar.getInstance(Locale.US);
                    calendarFilled100Day.add(Calendar.DAY_OF_YEAR, noOfDayFilled100Day);
                    batteryStatsDTO.setBatteryLife100(DateFormatUtil.format(calendarFilled100Day.getTime(), "dd-MMM-yyyy") + "");

                    // Dividing by 0.9 stretches the same cycles over more days; 600 remaining
                    // gives 666 days after truncation.
                    int noOfDayFilledDay90Percent = (int) (remainingBatteryCycleCount / 0.9);
                    Calendar calendar90 = Calendar.getInstance(Locale.US);
                    calendar90.add(Calendar.DAY_OF_YEAR, noOfDayFilledDay90Percent);
                    batteryStatsDTO.setBatteryLife90(DateFormatUtil.format(calendar90.getTime(), "dd-MMM-yyyy") + "");

                    // The same with 0.8; 600 remaining gives 750 days.
                    int noOfDayFilledDay80Percent = (int) (remainingBatteryCycleCount / 0.8);
                    Calendar calendar80 = Calendar.getInstance(Locale.US);
                    calendar80.add(Calendar.DAY_OF_YEAR, noOfDayFilledDay80Percent);
                    batteryStatsDTO.setBatteryLife80(DateFormatUtil.format(calendar80.getTime(), "dd-MMM-yyyy") + "");
                } else {
                    // Reached when there are no remaining cycles or no daily rate to divide by, so
                    // a dash is shown instead of a date.
                    batteryStatsDTO.setBatteryLife("-");
                    batteryStatsDTO.setBatteryLife100("-");
                    batteryStatsDTO.setBatteryLife90("-");
                    batteryStatsDTO.setBatteryLife80("-");
                }
            } else {
                batteryStatsDTO.setTotalBatteryCycleCount(eDataStatus);
                batteryStatsDTO.setRemainingBatteryCycleCount(eDataStatus);
                batteryStatsDTO.setBatteryLife(eDataStatus);
                batteryStatsDTO.setBatteryLife100(eDataStatus);
                batteryStatsDTO.setBatteryLife90(eDataStatus);
                batteryStatsDTO.setBatteryLife80(eDataStatus);
            }

            // The session count is shown as counted and does not depend on the purchase-date
            // extrapolation.
            if (batteryHistAverageValues.getTotalBatteryChargeSessions() != null) {
                batteryStatsDTO.setTotalBatteryChargeSessions(batteryHistAverageValues.getTotalBatteryChargeSessions() + "");
            } else {
                batteryStatsDTO.setTotalBatteryChargeSessions(eDataStatus);
            }
            // Called after the formatting so a reporting failure cannot change what is shown; it
            // only runs if nothing above has thrown.
            reportAverageValues(batteryHistAverageValues);
        } catch (Exception e) {
            // On any exception the fields set before the failure keep their values and the rest
            // are left as the new DTO had them.
            Log.e(TAG, "calculateBatteryStatsFragementData() error : " + e.getMessage());
            Crashlytics.logException(new Exception(TAG + "calculateBatteryStatsFragementData() error", e));
        }
        return batteryStatsDTO;
    }


    /**
     * Compares each history average with its remote-config benchmark and returns a suffix string
     * and a color code per field; a field whose benchmark is zero or below is skipped and its
     * suffix and color are left unset.
     */
    public BatteryStatsDifferenceDTO getBenchmarkDifference(RemoteConfigBenchmarkStatsValuesDTO remoteConfigBenchmarkStatsValues, BatteryHistAverageValuesDTO batteryHistAverageValues) {
        BatteryStatsDifferenceDTO batteryStatsDifferenceDTO = new BatteryStatsDifferenceDTO();
        try {
            int benchmarkChargeTimeInMin = 0;
            int benchmarkBatteryUsuallyLastInMin = 0;
            double benchmarkVoltage = 0;
            double benchmarkTemperatureF = 0.0;
            int benchmarkLowBattery = 0;
            int benchmarkMaxBattery = 0;
            double benchmarkChargeCycle = 0;
            // With no remote config every benchmark stays zero, so every comparison below is
            // skipped and the returned object carries no suffixes or colors.
            if (remoteConfigBenchmarkStatsValues != null) {
                benchmarkChargeTimeInMin = remoteConfigBenchmarkStatsValues.getBenchmarkChargeTimeInMin();
                benchmarkBatteryUsuallyLastInMin = remoteConfigBenchmarkStatsValues.getBenchmarkBatteryUsuallyLastInMin();
                benchmarkVoltage = remoteConfigBenchmarkStatsValues.getBenchmarkVoltage();
                benchmarkTemperatureF = remoteConfigBenchmarkStatsValues.getBenchmarkTemperatureF();// in fahrenheit
                benchmarkLowBattery = remoteConfigBenchmarkStatsValues.getBenchmarkLowBattery();
                benchmarkMaxBattery = remoteConfigBenchmarkStatsValues.getBenchmarkMaxBattery();
                benchmarkChargeCycle = remoteConfigBenchmarkStatsValues.getBenchmarkChargeCycle();
            }
            // Reused by each integer comparison; every block assigns it before reading it, so no
            // value carries over from one field to the next.
            int differenceInt = 0;


            // Charge time has no average before a completed charge, and on-battery time none
            // before a second charge; such a field is skipped like a missing benchmark.
            if (benchmarkChargeTimeInMin > 0 && batteryHistAverageValues.getAvgChargeTotalTime() != null) {
                // Each difference is benchmark minus the user's average. A positive result is
                // shown with "(-", meaning the user is below the benchmark by that amount.
                differenceInt = benchmarkChargeTimeInMin - batteryHistAverageValues.getAvgChargeTotalTime();
                // An exact match gives an empty suffix, which the caller treats like having no
                // suffix.
                if (differenceInt == 0) {
                    batteryStatsDifferenceDTO.setAvgChargeTotalTimeBenchmarkDifference("");
                    batteryStatsDifferenceDTO.setAvgChargeTotalTimeColor(200);
                } else if (differenceInt > 0) {
                    // The minute difference is multiplied by 60 before formatting; a benchmark of
                    // 120 against an average of 100 gives 20, passed as 1200, shown as "(-" plus
                    // the formatted value plus ")".
                    batteryStatsDifferenceDTO.setAvgChargeTotalTimeBenchmarkDifference("(-" + CommonUtil.formatMinutes(differenceInt * 60) + ")");
                    batteryStatsDifferenceDTO.setAvgChargeTotalTimeColor(200);
                } else {
                    batteryStatsDifferenceDTO.setAvgChargeTotalTimeBenchmarkDifference("(+" + CommonUtil.formatMinutes((differenceInt * 60) * -1) + ")");
                    // Charging slower than the benchmark gets 100 here, while charging at or
                    // faster than it gets 200.
                    batteryStatsDifferenceDTO.setAvgChargeTotalTimeColor(100);
                }
            }

            if (benchmarkBatteryUsuallyLastInMin > 0 && batteryHistAverageValues.getAvgOnBatteryTime() != null) {
                differenceInt = benchmarkBatteryUsuallyLastInMin - batteryHistAverageValues.getAvgOnBatteryTime();
                if (differenceInt == 0) {
                    batteryStatsDifferenceDTO.setAvgOnBatteryTimeBenchmarkDifference("");
                    batteryStatsDifferenceDTO.setAvgOnBatteryTimeColor(200);
                } else if (differenceInt > 0) {
                    batteryStatsDifferenceDTO.setAvgOnBatteryTimeBenchmarkDifference("(-" + CommonUtil.formatMinutes(differenceInt * 60) + ")");
                    // The color mapping is the reverse of charge time: lasting less time on
                    // battery than the benchmark gets 100 and lasting longer gets 200.
                    batteryStatsDifferenceDTO.setAvgOnBatteryTimeColor(100);
                } else {
                    batteryStatsDifferenceDTO.setAvgOnBatteryTimeBenchmarkDifference("(+" + CommonUtil.formatMinutes((differenceInt * 60) * -1) + ")");
                    batteryStatsDifferenceDTO.setAvgOnBatteryTimeColor(200);
                }
            }

            if (benchmarkVoltage > 0) {
                // The difference goes through roundToTwoDecimals before the zero test, so equality
                // is judged on the rounded value and not on the raw double.
                double differenceDouble = CommonUtil.roundToTwoDecimals(benchmarkVoltage - batteryHistAverageValues.getAvgVoltage());
                if (differenceDouble == 0) {
                    batteryStatsDifferenceDTO.setAvgVoltageBenchmarkDifference("");
                    batteryStatsDifferenceDTO.setAvgVoltageColor(200);
                } else if (differenceDouble > 0) {
                    batteryStatsDifferenceDTO.setAvgVoltageBenchmarkDifference("(-" + NumberFormatUtil.format(differenceDouble) + ")");
                    batteryStatsDifferenceDTO.setAvgVoltageColor(200);
                } else {
                    batteryStatsDifferenceDTO.setAvgVoltageBenchmarkDifference("(+" + NumberFormatUtil.format(differenceDouble * -1) + ")");
                    // Average voltage above the benchmark gets 100; at or below it gets 200.
                    batteryStatsDifferenceDTO.setAvgVoltageColor(100);
                }
            }

            if (benchmarkTemperatureF > 0) {
                // The user's average is stored in Celsius, so it is converted to Fahrenheit to
                // match the benchmark before subtracting.
                double differenceDouble = CommonUtil.roundToTwoDecimals(benchmarkTemperatureF - CommonUtil.celsiusToFahrenheit(batteryHistAverageValues.getAvgTemp()));
                if (differenceDouble == 0) {
                    batteryStatsDifferenceDTO.setAvgTempBenchmarkDifferenceF("");
                    batteryStatsDifferenceDTO.setAvgTempColor(200);
                } else if (differenceDouble > 0) {
                    batteryStatsDifferenceDTO.setAvgTempBenchmarkDifferenceF("(-" + NumberFormatUtil.format(differenceDouble) + ")");
                    batteryStatsDifferenceDTO.setAvgTempColor(200);
                } else {
                    batteryStatsDifferenceDTO.setAvgTempBenchmarkDifferenceF("(+" + NumberFormatUtil.format(differenceDouble * -1) + ")");
                    // Running hotter than the benchmark gets 100; at or below it gets 200.
                    batteryStatsDifferenceDTO.setAvgTempColor(100);
                }

                // The Celsius suffix is computed again from a converted benchmark instead of by
                // converting the Fahrenheit difference, and it sets no color, so the Fahrenheit
                // result decides the color.
                double differenceDoubleInCelsius = CommonUtil.roundToTwoDecimals(CommonUtil.fahrenheitToCelsius(benchmarkTemperatureF) - batteryHistAverageValues.getAvgTemp());
                if (differenceDoubleInCelsius == 0) {
                    batteryStatsDifferenceDTO.setAvgTempBenchmarkDifferenceC("");
                } else if (differenceDoubleInCelsius > 0) {
                    batteryStatsDifferenceDTO.setAvgTempBenchmarkDifferenceC("(-" + NumberFormatUtil.format(differenceDoubleInCelsius) + ")");
                } else {
                    batteryStatsDifferenceDTO.setAvgTempBenchmarkDifferenceC("(+" + NumberFormatUtil.format(differenceDoubleInCelsius * -1) + ")");
                }
            }

            if (benchmarkLowBattery > 0) {
                // Differences here are whole percentage points and are shown unformatted; a
                // benchmark of 20 against an average of 15 gives "(-5)".
                differenceInt = benchmarkLowBattery - batteryHistAverageValues.getAvgLowBatteryLevel();
                if (differenceInt == 0) {
                    batteryStatsDifferenceDTO.setAvgLowBatteryLevelBenchmarkDifference("");
                    batteryStatsDifferenceDTO.setAvgLowBatteryLevelColor(200);
                } else if (differenceInt > 0) {
                    batteryStatsDifferenceDTO.setAvgLowBatteryLevelBenchmarkDifference("(-" + differenceInt + ")");
                    // For the low level the colors run the other way from most fields: an average
                    // below the benchmark gets 100 and one above it gets 200.
                    batteryStatsDifferenceDTO.setAvgLowBatteryLevelColor(100);
                } else {
                    batteryStatsDifferenceDTO.setAvgLowBatteryLevelBenchmarkDifference("(+" + differenceInt * -1 + ")");
                    batteryStatsDifferenceDTO.setAvgLowBatteryLevelColor(200);
                }
            }

            if (benchmarkMaxBattery > 0) {
                differenceInt = benchmarkMaxBattery - batteryHistAverageValues.getAvgMaxBatteryLevel();
                if (differenceInt == 0) {
                    batteryStatsDifferenceDTO.setAvgMaxBatteryLevelBenchmarkDifference("");
                    batteryStatsDifferenceDTO.setAvgMaxBatteryLevelColor(200);
                } else if (differenceInt > 0) {
                    batteryStatsDifferenceDTO.setAvgMaxBatteryLevelBenchmarkDifference("(-" + differenceInt + ")");
                    // For the maximum level an average below the benchmark gets 200 and one above
                    // it gets 100.
                    batteryStatsDifferenceDTO.setAvgMaxBatteryLevelColor(200);
                } else {
                    batteryStatsDifferenceDTO.setAvgMaxBatteryLevelBenchmarkDifference("(+" + differenceInt * -1 + ")");
                    batteryStatsDifferenceDTO.setAvgMaxBatteryLevelColor(100);
                }
            }

            if (benchmarkChargeCycle > 0) {
                // The daily cycle average is a fractional value, so it is rounded and formatted
                // like voltage; a benchmark of 1.0 against an average of 0.8 gives a "(-" suffix
                // and color 200.
                double differenceDouble = CommonUtil.roundToTwoDecimals(benchmarkChargeCycle - batteryHistAverageValues.getAvgBatteryCycleCount());
                if (differenceDouble == 0) {
                    batteryStatsDifferenceDTO.setAvgBatteryCycleCountBenchmarkDifference("");
                    batteryStatsDifferenceDTO.setAvgBatteryCycleCountColor(200);
                } else if (differenceDouble > 0) {
                    batteryStatsDifferenceDTO.setAvgBatteryCycleCountBenchmarkDifference("(-" + NumberFormatUtil.format(differenceDouble) + ")");
                    batteryStatsDifferenceDTO.setAvgBatteryCycleCountColor(200);
                } else {
                    batteryStatsDifferenceDTO.setAvgBatteryCycleCountBenchmarkDifference("(+" + NumberFormatUtil.format(differenceDouble * -1) + ")");
                    // Using more cycles per day than the benchmark gets 100.
                    batteryStatsDifferenceDTO.setAvgBatteryCycleCountColor(100);
                }
            }
        } catch (Exception e) {
            // Any exception stops the comparisons that follow and returns the object with only the
            // fields set before it, which the caller then shows without a suffix.
            Crashlytics.logException(new Exception(TAG + "getBenchmarkDifference() error", e));
        }
        return batteryStatsDifferenceDTO;
    }


}
