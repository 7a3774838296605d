/*
 * Turns raw battery broadcasts into a stored status object, decides when to raise charge-level and
 * temperature notifications, and derives time estimates from past charge sessions kept in the
 * ORMLite tables. The central path is checkAndSendAlert: it parses the sticky battery intent
 * through parseBatteryStatus, saves the result, sends a broadcast, then applies throttling and
 * counter rules before handing an intent to a notification service, and finally runs
 * sendTemperatureAlert. updateChargeRateEstimate writes a milliseconds-per-percent rate into
 * preferences that estimateRemainingTime later reads, so both must agree on that key and unit.
 * Instance methods share one PreferenceHelper, while the static helpers reach the database and
 * context through the MyApplication singleton.
 */
package app.fun.batteryutility.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.job.JobUtil;
import app.fun.batteryutility.service.BatteryNotificationService;
import app.fun.batteryutility.service.BatteryTempNotificationService;
import app.fun.dto.AlertDetailsDTO;
import app.fun.dto.BatteryCurrentStatusDTO;
import app.fun.model.BatteryChargeDetails;
import app.fun.model.BatteryDailyStatusDetails;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for unit conversion, averaging, time formatting, battery readings, charge history
 * queries and level and temperature alerts. Every failure path reports the exception through Crashlytics.logException
 * and returns a neutral value (0, false, null or an empty list) instead of throwing.
 */
public class CommonUtil {

    /**
     * Carries every preference read and write made by the instance methods; the static helpers
     * never touch it, so they work without a CommonUtil instance.
     */
    private PreferenceHelper prefs = new PreferenceHelper();

    /**
     * Upper bound on the gap between the end of one charge and the start of the next for
     * updateChargeRateEstimate to trust the drain rate; a longer gap is ignored rather than
     * stored.
     */
    long maxBatteryGapMillis = TimeUnit.HOURS.toMillis(24);

    /**
     * Null input returns 0.0 rather than a converted value; otherwise 9/5 scaling plus 32, so 37.0
     * gives 32 + 333 / 5 = 98.6.
     */
    public static Double celsiusToFahrenheit(Double celcius) {
        Double fahrenheit = 0.0;
        try {
            if (celcius != null) {
                fahrenheit = 32.0 + 9 * celcius / 5.0;
            }
        } catch (Exception e) {
            try {
                Crashlytics.logException(new Exception(TAG + " fahrenheit error", e));
            } catch (Exception ie) {
                Crashlytics.logException(new Exception(TAG + "getFahrenheitTemp() error", ie));
            }

        }
        return fahrenheit;
    }

    /**
     * Uses 0.5556 as the 5/9 factor, so results are approximate: 212 gives 0.5556 * 180 = 100.008
     * rather than exactly 100. Null input returns 0.0.
     */
    public static Double fahrenheitToCelsius(Double fahrenheit) {
        Double celsius = 0.0;
        try {
            if (fahrenheit != null) {
                celsius = (0.5556 * (fahrenheit - 32));
            }
        } catch (Exception e) {
            try {
                Crashlytics.logException(new Exception(TAG + " getCelciusTemp error", e));
            } catch (Exception ie) {
                Crashlytics.logException(new Exception(TAG + "getCelciusTemp() error", ie));
            }

        }
        return celsius;

    }

    /**
     * Half-up rounding through BigDecimal, e.g. 4.126 becomes 4.13. The BigDecimal takes the exact
     * binary value of the double, so a value that prints with a trailing 5 may still round down. A
     * null value fails on unboxing and NaN or infinity is rejected by BigDecimal; both are logged
     * and 0 is returned.
     */
    public static double roundToTwoDecimals(Double value) {
        double dbVal = 0;
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
            dbVal = bigDecimal.doubleValue();
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "formatDouble() error doubleValue :" + value, e));
        }
        return dbVal;
    }

    /**
     * Integer division truncates the mean: [1, 2] sums to 3 and 3 / 2 gives 1. A null or empty
     * list returns 0; a null element throws NullPointerException on unboxing, which is not caught
     * here.
     */
    public static Integer averageInteger(List<Integer> l) {
        Integer avg = 0;
        if (l != null && !l.isEmpty()) {
            for (Integer value : l) {
                avg += value;
            }
            avg = avg / l.size();
        }
        return avg;
    }

    /**
     * Returns 0 for a null or empty list; a null element throws on unboxing.
     */
    public static Integer sumInteger(List<Integer> l) {
        Integer sum = 0;
        if (l != null && !l.isEmpty()) {
            for (Integer value : l) {
                sum += value;
            }
        }
        return sum;
    }

    /**
     * A null or empty list gives 0.0 instead of dividing by zero; [1.0, 2.0] gives 1.5.
     */
    public static Double averageDouble(List<Double> l) {
        Double avg = 0.0;
        if (l != null && !l.isEmpty()) {
            for (Double value : l) {
                avg += value;
            }
            avg = avg / l.size();
        }
        return avg;
    }

    /**
     * As in averageInteger the mean truncates toward zero: [5, 6] gives 11 / 2 = 5.
     */
    public static Long averageLong(List<Long> l) {
        Long avg = 0l;
        if (l != null && !l.isEmpty()) {
            for (Long value : l) {
                avg += value;
            }
            avg = avg / l.size();
        }
        return avg;
    }

    /**
     * The model string always begins with Build.MODEL followed by brand, release and API level, so
     * the prefix test asks whether the model name already starts with the manufacturer and, if so,
     * avoids repeating it. Manufacturer M with model "M 5" gives the uppercased model string
     * alone; with model "Z" the uppercased manufacturer is prepended. The test is case-sensitive
     * and uses the raw manufacturer value.
     */
    public static String getDeviceName() {
        String deviceName = "";
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL + " " + Build.BRAND + " (" + Build.VERSION.RELEASE + ") API : " + Build.VERSION.SDK_INT;
            if (model.startsWith(manufacturer)) {
                deviceName = model.toUpperCase(Locale.US);
            } else {
                deviceName = manufacturer.toUpperCase(Locale.US) + " " + model.toUpperCase(Locale.US);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getDeviceName error", e));
        }

        return deviceName;
    }

    /**
     * Plain string inequality against the built-in version string, so any non-empty configured
     * value that differs, whether higher or lower, returns true; null or empty returns false.
     */
    public static boolean isAppUpdateRequired(String configuredAppVersion) {
        boolean status = false;
        try {
            String actualAppVersion = "2.00.28";
            if (!TextUtils.isEmpty(configuredAppVersion) && !TextUtils.equals(configuredAppVersion, actualAppVersion)) {
                status = true;
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "isAppUpdateRequired() load error", e));
        }
        return status;
    }

    /**
     * Must run after the dialog is shown: before that AlertDialog has not built its content views,
     * findViewById returns null and setTypeface throws, and nothing here catches it. The font is
     * loaded from assets on every call.
     */
    public static void applyDialogTypeface(Context context, AlertDialog dialog) {
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
        TextView title = (TextView) dialog.findViewById(R.id.alertTitle);
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        Button btn1 = (Button) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btn2 = (Button) dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        title.setTypeface(type);
        message.setTypeface(type);
        btn1.setTypeface(type);
        btn2.setTypeface(type);
    }

    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast registers
     * nothing and just returns the last such intent, which can be null; a failure also yields
     * null.
     */
    public static Intent getBatteryChangedIntent() {
        Intent batteryStatus = null;
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryStatus = MyApplication.getInstance().registerReceiver(null, ifilter);
            Log.d(TAG, "getBatteryChanged() " + batteryStatus);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getBatteryChanged() load error", e));
        }
        return batteryStatus;
    }

    /**
     * Removes charge rows whose trxDate is at or before this moment minus 365 days. Returns true
     * whenever the delete ran, even if it removed 0 rows, and false only after a logged exception.
     */
    public static boolean deleteOldBatteryChargeDetails() {
        boolean status = false;
        try {
            Dao<BatteryChargeDetails, Integer> batteryChargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            DeleteBuilder<BatteryChargeDetails, Integer> deleteBuilder = batteryChargeDetailsDao.deleteBuilder();
            Calendar calender = Calendar.getInstance(Locale.US);
            calender.add(Calendar.DATE, -365);
            Date yesterday = calender.getTime();
            Log.d(TAG, "BatteryChargeDetails status details for date <= :" + yesterday);
            deleteBuilder.where().le("trxDate", yesterday);
            int i = batteryChargeDetailsDao.delete(deleteBuilder.prepare());
            Log.d(TAG, "BatteryChargeDetails delete completed count : " + i);
            status = true;
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "deleteHistBatteryChargeDetails() 365 days old error", e));
        }
        return status;
    }

    /**
     * Rebuilds the SQLite file to reclaim space freed by deletes such as
     * deleteOldBatteryChargeDetails; SQLite refuses VACUUM inside an open transaction, and that
     * error would only be logged.
     */
    public static void vacuumDatabase() {
        try {
            MyApplication.getInstance().getDatabaseHelper().getWritableDatabase().execSQL("VACUUM");
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "vacuum() execute error", e));
        }
    }

    /**
     * Looks only at the newest charge row that is still open (chargeEndLevel null, highest id) and
     * returns true when its trxDate falls on today's date. Dates are compared as yyyy-MM-dd
     * strings in the default time zone, so 23:59 and 00:01 on adjacent days differ. No open row,
     * or an exception such as a null trxDate, gives false.
     */
    public static boolean isChargeEntryPresentToday() {
        boolean status = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Dao<BatteryChargeDetails, Integer> batteryChargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            Long maxId = batteryChargeDetailsDao.queryRawValue("select max(id) from BatteryChargeDetails where chargeEndLevel is null");
            if (maxId != null) {
                BatteryChargeDetails batteryChargeDetails = batteryChargeDetailsDao.queryForId(maxId.intValue());
                if (batteryChargeDetails != null) {
                    Date todaysDate = Calendar.getInstance(Locale.US).getTime();
                    String todaysDatePart = dateFormat.format(todaysDate);
                    String latestDatePart = dateFormat.format(batteryChargeDetails.getTrxDate());
                    if (TextUtils.equals(todaysDatePart, latestDatePart)) {
                        status = true;
                        Log.d(TAG, "BatteryChargeDetails valid entry present");
                    } else {
                        Log.d(TAG, "BatteryChargeDetails valid entry not present");
                    }
                } else {
                    Log.d(TAG, "BatteryChargeDetails valid entry not present");
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "isEntryPresentInBatteryChargeDetails() error", e));
        }
        return status;
    }

    /**
     * SQLite avg over every row's chargeEndTemp, read back as the first column string and parsed;
     * any failure, including a result that does not parse, is logged and 0.0 is returned.
     */
    public static Double getAverageChargeTemp() {
        Double averageTemp = 0.0;
        try {
            Dao<BatteryChargeDetails, Integer> batteryChargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            Double averageTempChargeValue = Double.valueOf(batteryChargeDetailsDao.queryRaw("select avg(chargeEndTemp) from BatteryChargeDetails").getFirstResult()[0]);
            averageTemp = averageTempChargeValue;
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getAverageTempInBatteryChargeDetails() error", e));
        }
        return averageTemp;
    }

    /**
     * queryRawValue returns a long, so the Double handed back holds a whole number of degrees;
     * failures return 0.0.
     */
    public static Double getAverageDailyTemp() {
        Double averageTemp = 0.0;
        try {
            Dao<BatteryDailyStatusDetails, Integer> batteryDailyStatusDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryDailyStatusDetailsDao();
            Double averageTempChargeValue = (double) batteryDailyStatusDetailsDao.queryRawValue("select avg(temp) from BatteryDailyStatusDetails");
            averageTemp = averageTempChargeValue;
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getAverageTempInBatteryChargeDetails() error", e));
        }
        return averageTemp;
    }

    /**
     * Reads the day of month in the default time zone; checkAndSendAlert uses the result to set
     * the monthly charge flag when a max alert fires on that day.
     */
    public static boolean isMonthlyChargeSchedule() {
        boolean status = false;
        int currentMonthDay;
        try {
            Calendar mCalendar = Calendar.getInstance(Locale.US);
            currentMonthDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "isMonthlyChargeSchedule() error", e));
            return false;
        }
        // Scheduled on the first day of the month
        if (currentMonthDay == 1) {
            status = true;
        }
        return status;
    }

    /**
     * Whole hours are taken first, then whole minutes from the remainder, and leftover seconds are
     * dropped. Examples: 3725 gives 1 hour with 125 left, so "1 Hrs 2 Mins"; 45 gives "0 Min";
     * zero or negative input also gives "0 Min".
     */
    public static String formatHoursMinutes(long totalSecs) {
        String timeStr = "";
        if (totalSecs > 0) {
            if (totalSecs >= 3600) {
                int hours = (int) (totalSecs / 3600);
                totalSecs = totalSecs % 3600;
                timeStr = hours + " Hrs";
            }
            if (totalSecs >= 60) {
                int minutes = (int) (totalSecs / 60);
                if (!timeStr.equals("")) {
                    timeStr = timeStr + " " + minutes + " Mins";
                } else {
                    timeStr = minutes + " Mins";
                }
            } else if (timeStr.equals("")) {
                // Reached only when under a minute is left and no hours were written, so an exact
                // 7200 keeps just "2 Hrs" with no minutes part.
                timeStr = "0 Min";
            }
        } else {
            timeStr = "0 Min";
        }
        return timeStr;
    }

    /**
     * Truncates to whole minutes: 119 gives "1 Min" and 59 gives "0 Min"; the unit text stays
     * singular.
     */
    public static String formatMinutes(long totalSecs) {
        String timeStr = "";
        if (totalSecs > 0) {
            long totalMinutes = TimeUnit.SECONDS.toMinutes(totalSecs);
            timeStr = totalMinutes + " Min";
        } else {
            timeStr = "0 Min";
        }
        return timeStr;
    }

    /**
     * Derives a drain rate from the newest finished charge row: the time from its chargeEndTime to
     * the new charge start, divided by how many points the level fell in between. Example: a
     * charge ended at 90% at 08:00 and the next starts at 18:00 at 40%, so 36,000,000 ms over 50
     * points stores 720,000 ms per percent. Nothing is written unless the gap is within
     * maxBatteryGapMillis and the fall exceeds 25 points, so the previous rate stays.
     */
    public void updateChargeRateEstimate(int batteryChargeLevelCurrent, Date chargeStartTimeLatest) {
        try {
            Dao<BatteryChargeDetails, Integer> batteryChargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            Long maxId = batteryChargeDetailsDao.queryRawValue("select max(id) from BatteryChargeDetails where chargeEndLevel is not null");
            if (maxId != null) {
                BatteryChargeDetails batteryChargeDetails = batteryChargeDetailsDao.queryForId(maxId.intValue());
                if (batteryChargeDetails != null) {
                    Date chargeEndTimeOld = batteryChargeDetails.getChargeEndTime();
                    Log.d(TAG, "BatteryChargeDetails calculateBatteryRemainingTimeInHours chargeEndTimeOld : " + chargeEndTimeOld + " chargeStartTimeLatest : " + chargeStartTimeLatest);
                    int batteryChargeLevelLast = batteryChargeDetails.getChargeEndLevel();
                    Log.d(TAG, "BatteryChargeDetails calculateBatteryRemainingTimeInHours batteryChargeLevelLast : " + batteryChargeLevelLast + " batteryCurrentChargeLevel : " + batteryChargeLevelCurrent);
                    // A null chargeEndTime or chargeStartTimeLatest throws here and is only
                    // logged, leaving the stored rate unchanged.
                    long timeGapRemainingOld = (chargeStartTimeLatest.getTime() - chargeEndTimeOld.getTime());
                    int chargePercent = batteryChargeLevelLast - batteryChargeLevelCurrent;
                    long timeBatteryLifeForOnePercent = 0;
                    // The > 25 test also keeps chargePercent positive, so the division below never
                    // divides by zero. A start earlier than the old end gives a negative gap that
                    // passes the first test and is stored; estimateRemainingTime treats a
                    // non-positive rate as no data.
                    if (timeGapRemainingOld <= maxBatteryGapMillis && chargePercent > 25) {
                        timeBatteryLifeForOnePercent = timeGapRemainingOld / chargePercent;
                        prefs.setBatteryUtilityLong(MyApplication.getInstance(), "CalculatedBatteryRemainingTimeOnePercent", timeBatteryLifeForOnePercent);
                    }
                    Log.d(TAG, "BatteryChargeDetails calculateBatteryRemainingTimeInHours timeBatteryLifeForOnePercent : " + timeBatteryLifeForOnePercent);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "calculateBatteryRemainingTimeInHours() error", e));
        }
    }

    /**
     * Does nothing unless the temperature alert preference is on. The threshold is compared in the
     * unit the user chose: Fahrenheit mode converts the Celsius reading first, so 45.0 °C becomes
     * 113.0 °F. The last-alert time is saved only when an alert is actually dispatched.
     */
    public void sendTemperatureAlert(BatteryCurrentStatusDTO batteryStatusInfo, Date todaysDate) {
        if (prefs.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isTemperatureEnable")) {
            try {
                int maxTempAlarm = prefs.getMaxTempAlertSetting(MyApplication.getInstance());
                Date lastTempAlertTime = prefs.getLastTempAlertTime(MyApplication.getInstance());
                boolean isFahrenheitEnable = prefs.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isTemperatureUnitFahrenheitEnable");
                boolean isTempAlertAllowed = true;
                // A null last-alert time makes this subtraction throw, which is logged and
                // suppresses the alert for this call.
                long diffInSeconds = (todaysDate.getTime() - lastTempAlertTime.getTime()) / 1000;
                Log.e(TAG, "Battery status last temp alert diff " + diffInSeconds);
                // 300 seconds or less since the last temperature alert blocks a new one; the bound
                // is inclusive.
                if (diffInSeconds <= 60 * 5) {//5 min
                    isTempAlertAllowed = false;
                }
                double batteryTemp = batteryStatusInfo.getTemp();
                double compareTemp = celsiusToFahrenheit(batteryTemp);
                if (isFahrenheitEnable) {
                    if (compareTemp >= maxTempAlarm && isTempAlertAllowed) {
                        Intent serviceIntent = new Intent(MyApplication.getInstance(), BatteryTempNotificationService.class);
                        // The extra carries the raw Celsius reading even in Fahrenheit mode.
                        serviceIntent.putExtra("level", batteryStatusInfo.getTemp());
                        Log.e(TAG, "Starting Temp Alert Service");
                        // From Android O, background apps are limited in starting services, so the
                        // intent goes through JobUtil; older versions start the service directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            JobUtil.scheduleBatteryTempNotificationJob(MyApplication.getInstance(), serviceIntent);
                        } else {
                            MyApplication.getInstance().startService(serviceIntent);
                        }
                        prefs.saveLastTempAlertTime(MyApplication.getInstance(), todaysDate);
                    }
                } else {
                    if (batteryTemp >= maxTempAlarm && isTempAlertAllowed) {
                        Intent serviceIntent = new Intent(MyApplication.getInstance(), BatteryTempNotificationService.class);
                        serviceIntent.putExtra("level", batteryStatusInfo.getTemp());
                        Log.e(TAG, "Starting Temp Alert Service");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            JobUtil.scheduleBatteryTempNotificationJob(MyApplication.getInstance(), serviceIntent);
                        } else {
                            MyApplication.getInstance().startService(serviceIntent);
                        }
                        prefs.saveLastTempAlertTime(MyApplication.getInstance(), todaysDate);
                    }
                }

            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "sendTemperatureAlert() error", e));
            }
        } else {
            Log.e(TAG, "Temp Alert Disabled");
        }
    }

    /**
     * Multiplies the stored milliseconds-per-percent rate by the current level. The rate is cut to
     * whole seconds first: 720,500 ms becomes 720 s, and at 40% that is 28,800 s, shown as "8
     * Hrs". With no positive rate stored, or a non-positive product such as at level 0, the
     * no-history string is returned; null comes back only after an exception.
     */
    public String estimateRemainingTime(int batteryCurrentChargeLevel) {
        String finalTimeRemString = null;
        try {
            long timeBatteryLifeForOnePercent = prefs.getBatteryUtilityLong(MyApplication.getInstance(), "CalculatedBatteryRemainingTimeOnePercent");
            if (timeBatteryLifeForOnePercent > 0) {
                long totalSecs = (timeBatteryLifeForOnePercent / 1000) * batteryCurrentChargeLevel;
                if (totalSecs > 0) {
                    finalTimeRemString = formatHoursMinutes(totalSecs);
                } else {
                    finalTimeRemString = MyApplication.getInstance().getString(R.string.str_charge_remaining_if_no_historical_data);
                }
            } else {
                finalTimeRemString = MyApplication.getInstance().getString(R.string.str_charge_remaining_if_no_historical_data);
            }
            Log.d(TAG, "BatteryChargeDetails getBatteryRemainingTimeInHours finalTimeRemString : " + finalTimeRemString);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "deleteBatteryDailyStatusDetail() error", e));
        }
        return finalTimeRemString;
    }

    /**
     * Starts from the last saved status object, so fields not set on a given call keep old values:
     * a health code outside the listed ones leaves the previous health text, and charge type is
     * written only while charging, so the old type survives unplugging. If the level extra alone
     * is missing, level -1 over scale 100 gives -1, which checkAndSendAlert treats as invalid.
     */
    public BatteryCurrentStatusDTO parseBatteryStatus(Intent intent) {
        BatteryCurrentStatusDTO batteryStatus = null;
        try {
            batteryStatus = prefs.getBatteryStatusDetail(MyApplication.getInstance());
            if (batteryStatus == null) {
                batteryStatus = new BatteryCurrentStatusDTO();
            }
            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery still on power counts as charging, so max alerts can fire at 100%.
            final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            final int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            final boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            final boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            // Wireless plug detection needs API 17; below that the source is treated as not
            // wireless.
            boolean wirelessCharge = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) ? (chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS) : false;
            String batteryTechnology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius: 287 becomes 28.7, and a missing
            // extra gives -0.1.
            double batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0;
            // EXTRA_VOLTAGE is in millivolts: 4123 becomes 4.123, rounded to 4.12 further down.
            double batteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) / 1000f;
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Unknown));
            } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Good));
            } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Over_Heat));
            } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Dead));
            } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Over_Voltage));
            } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Unspecified_failure));
            } else if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                batteryStatus.setBatteryHealth(MyApplication.getInstance().getString(R.string.battery_health_Cold));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager bm = (BatteryManager) MyApplication.getInstance().getSystemService(Context.BATTERY_SERVICE);

                // Values are read but not used further
                Long batCapacity = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                Long batEnergyCounter = bm.getLongProperty(4);
            }

            double batteryCapacity = 0;
            try {
                Object mPowerProfile;
                // PowerProfile is a hidden platform class reached by reflection; if it or its
                // methods are absent the exception is logged and capacity stays 0. The second
                // lookup overwrites the first, so the battery.capacity value wins when both
                // succeed.
                mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(MyApplication.getInstance());
                batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(mPowerProfile);
                batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", java.lang.String.class).invoke(mPowerProfile, "battery.capacity");

            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "getBatteryChanged() com.android.internal.os.PowerProfile error", e));
            }

            batteryStatus.setCapacity(batteryCapacity);
            batteryStatus.setBatteryTechnology(batteryTechnology);
            batteryStatus.setCharging(isCharging);
            batteryStatus.setTemp(batteryTemp);
            try {
                BigDecimal voltage = new BigDecimal(batteryVoltage);
                voltage = voltage.setScale(2, RoundingMode.HALF_UP);
                batteryStatus.setVoltage(voltage.doubleValue());
            } catch (Exception e) {
                // If BigDecimal rejects the value (NaN or infinite) the unrounded voltage is
                // stored instead.
                batteryStatus.setVoltage(batteryVoltage);
                Crashlytics.logException(new Exception(TAG + "getBatteryCurrentStatus() Voltage parse error :" + batteryVoltage, e));
            }

            if (isCharging) {
                if (usbCharge) {
                    batteryStatus.setChargeType(MyApplication.getInstance().getString(R.string.charge_type_usb));
                } else if (acCharge) {
                    batteryStatus.setChargeType(MyApplication.getInstance().getString(R.string.charge_type_ac));
                } else if (wirelessCharge) {
                    batteryStatus.setChargeType(MyApplication.getInstance().getString(R.string.charge_type_wireless));
                }
            }

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Percentage from level over scale: 45 of 100 gives 45.0 and 150 of 200 gives 75.0,
            // then the int cast below drops any fraction.
            float currentBatteryLevel = (level / (float) scale) * 100;
            Log.d(TAG, "getBatteryCurrentStatus() Battery status currentBatteryLevel % " + currentBatteryLevel);
            Log.d(TAG, "getBatteryCurrentStatus() Battery status batteryLevel % " + batteryStatus);
            batteryStatus.setCurrentBatteryLevel((int) currentBatteryLevel);

        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getBatteryCurrentStatus() load error", e));
        }

        return batteryStatus;
    }

    /**
     * Synchronized on this instance, so two broadcasts handled by the same CommonUtil cannot
     * interleave the read, increment and save of the alert counters; separate instances are not
     * serialized with each other. Status is parsed, saved and broadcast before the do-not-disturb
     * check, so listeners stay current while alerts are muted, and that early return also skips
     * the temperature alert.
     */
    public synchronized void checkAndSendAlert(Intent intent) {
        try {
            int minAlarm = prefs.getLowBatteryAlertSetting(MyApplication.getInstance());
            int maxAlarm = prefs.getMaxBatteryAlertSetting(MyApplication.getInstance());

            boolean isRepeatLowAlert = prefs.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isRepeatLowBatteryAlertEnable");
            int alertFrequency = prefs.getBatteryUtilityInt(MyApplication.getInstance(), "PREF_ALERT_FREQUENCY");
            // 0 is taken as unset and replaced by 30, which caps how many max-level alerts the
            // stored counter allows.
            if (alertFrequency == 0) {
                alertFrequency = 30;
            }

            Date lastAlertTimeStored = prefs.getLastAlertTime(MyApplication.getInstance());
            AlertDetailsDTO alertDetails = prefs.getAlertDetails(MyApplication.getInstance());
            BatteryCurrentStatusDTO batteryStatusInfo = parseBatteryStatus(intent);
            prefs.saveBatteryStatusDetail(MyApplication.getInstance(), batteryStatusInfo);
            try {
                // A failed broadcast is logged but does not stop the alert checks.
                MyApplication.getInstance().sendBroadcast(new Intent("app.fun.batteryutility.SEND_CODE"));
            } catch (Exception e) {
                Crashlytics.logException(new Exception(TAG + "sendBroadcast() error", e));
            }
            boolean isDoNotDistrubActive = prefs.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isDNDEnable");
            Log.e(TAG, "checkAndSendAlert() isDoNotDistrubActive : " + isDoNotDistrubActive);
            if (isDoNotDistrubActive) {
                Log.e(TAG, "checkAndSendAlert() skipping alert as isDoNotDistrubActive : " + isDoNotDistrubActive);
                return;
            }
            logAlertState("checkAndSendAlert() isDoNotDistrubActive : " + isDoNotDistrubActive);
            Date todaysDate = Calendar.getInstance(Locale.US).getTime();
            // A negative level, such as -1 from a missing level extra, skips the level alerts but
            // still reaches the temperature check at the end.
            if (batteryStatusInfo != null && batteryStatusInfo.getCurrentBatteryLevel() < 0) {
                Log.e(TAG, "checkAndSendAlert() received currentBatteryLevel " + batteryStatusInfo.getCurrentBatteryLevel());
            } else {
                boolean isAlertAllowed = true;
                if (lastAlertTimeStored != null) {
                    long diffInSeconds = (todaysDate.getTime() - lastAlertTimeStored.getTime()) / 1000;
                    Log.d(TAG, "Battery status last alert diff " + diffInSeconds);
                    // Level alerts share one last-alert time, so any max or min alert blocks every
                    // level alert for the next 60 seconds; a missing time allows the alert.
                    if (diffInSeconds <= 60) {
                        isAlertAllowed = false;
                    }
                    Log.d(TAG, "Battery status last isNewAlertWithinTime : " + isAlertAllowed);
                }
                if (batteryStatusInfo != null && batteryStatusInfo.getCharging()) {
                    Integer maxAlertCount = alertDetails.getMaxAlertedCount();
                    Log.e(TAG, "Charge Alert Battery status last maxAlertCount : " + maxAlertCount);
                    // Fires when the level is at or above the max setting, the 60-second gap has
                    // passed and fewer than alertFrequency max alerts were counted; with the
                    // default 30, the 31st is suppressed.
                    if (batteryStatusInfo.getCurrentBatteryLevel() >= maxAlarm && isAlertAllowed && (maxAlertCount == null || (maxAlertCount != null && maxAlertCount < alertFrequency))) {
                        // Time and counter are saved before the service is started, so a failure
                        // while starting it still counts as an alert.
                        prefs.saveLastAlertTime(MyApplication.getInstance(), todaysDate);
                        alertDetails.setMaxAlertedCount(maxAlertCount == null ? 1 : (maxAlertCount + 1));
                        prefs.saveAlertDetails(MyApplication.getInstance(), alertDetails);
                        if (isMonthlyChargeSchedule()) {
                            prefs.setMonthlyChargeSchedule(MyApplication.getInstance(), true);
                        }
                        Intent serviceIntent = new Intent(MyApplication.getInstance(), BatteryNotificationService.class);
                        serviceIntent.putExtra("level", batteryStatusInfo.getCurrentBatteryLevel());
                        serviceIntent.putExtra("CHARGE_TYPE", batteryStatusInfo.getChargeType());
                        serviceIntent.putExtra("ALERT_TYPE", "MAX");
                        Log.e(TAG, "Starting Alert Service for  Alert Type : MAX");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            JobUtil.scheduleBatteryNotificationJob(MyApplication.getInstance(), serviceIntent);
                        } else {
                            MyApplication.getInstance().startService(serviceIntent);
                        }
                    }
                } else {
                    Integer minAlertCount = alertDetails.getMinAlertedCount();
                    Log.e(TAG, "Low Alert Battery status last minAlertCount : " + minAlertCount);
                    if (batteryStatusInfo != null && batteryStatusInfo.getCurrentBatteryLevel() <= minAlarm && isAlertAllowed) {
                        boolean isSendAlert = false;
                        // Single mode sends only the first low alert, while the stored count is
                        // null or 0.
                        if (!isRepeatLowAlert && (minAlertCount == null || (minAlertCount != null && minAlertCount < 1))) {
                            isSendAlert = true;
                            Log.e(TAG, "Low Alert Battery single alert minAlertCount : " + minAlertCount);
                        }
                        int batteryChargerLevel = batteryStatusInfo.getCurrentBatteryLevel();
                        // Repeat mode alerts at each positive multiple of 5 below the last alerted
                        // level. Example: after an alert at 20, a reading of 15 sends, 14 or 20 do
                        // not, and 10 sends next.
                        if (isRepeatLowAlert && batteryChargerLevel > 0 && batteryChargerLevel % 5 == 0 && batteryChargerLevel < alertDetails.getLastMinAlertBatteryLevel()) {
                            isSendAlert = true;
                            Log.e(TAG, "Low Alert Battery repeat alert minAlertCount : " + minAlertCount);
                        }

                        if (isSendAlert) {
                            Log.e(TAG, "Low Alert Battery starting service");
                            prefs.saveLastAlertTime(MyApplication.getInstance(), todaysDate);
                            alertDetails.setMinAlertedCount(minAlertCount == null ? 1 : (minAlertCount + 1));
                            alertDetails.setLastMinAlertBatteryLevel(batteryChargerLevel);
                            prefs.saveAlertDetails(MyApplication.getInstance(), alertDetails);
                            Intent serviceIntent = new Intent(MyApplication.getInstance(), BatteryNotificationService.class);
                            serviceIntent.putExtra("level", batteryStatusInfo.getCurrentBatteryLevel());
                            serviceIntent.putExtra("CHARGE_TYPE", batteryStatusInfo.getChargeType());
                            serviceIntent.putExtra("ALERT_TYPE", "MIN");
                            Log.e(TAG, "Starting Alert Service for  Alert Type : MIN");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                JobUtil.scheduleBatteryNotificationJob(MyApplication.getInstance(), serviceIntent);
                            } else {
                                MyApplication.getInstance().startService(serviceIntent);
                            }
                        } else {
                            Log.e(TAG, "Skipped Low Alert Battery alert minAlertCount : " + minAlertCount);
                        }
                    }
                }
            }
            // Runs after both the charging and discharging branches and also when the level was
            // invalid; it applies its own five-minute throttle.
            sendTemperatureAlert(batteryStatusInfo, todaysDate);
        } catch (Exception e) {
            Log.e(TAG, "Starting Alert Service for error Alert Type  : MIN", e);
            Crashlytics.logException(new Exception(TAG + "checkAndSendAlert() error", e));
        }
    }

    /**
     * Returns rows whose trxDate is at or after this moment two days ago, 48 hours back rather
     * than from midnight, ordered by ascending id; on error the empty list is returned.
     */
    public List<BatteryDailyStatusDetails> getBatteryDailyStatusDetails() {
        List<BatteryDailyStatusDetails> saveDailyStatusDetails = new ArrayList<>();
        try {
            Calendar mCalendar = Calendar.getInstance(Locale.US);

            mCalendar.add(Calendar.DATE, -2);
            Date twodaysBeforeDate = mCalendar.getTime();

            QueryBuilder<BatteryDailyStatusDetails, Integer> queryBuilder = MyApplication.getInstance().getDatabaseHelper().getBatteryDailyStatusDetailsDao().queryBuilder();

            queryBuilder.where().ge("trxDate", twodaysBeforeDate);
            queryBuilder.orderBy("id", true);
            saveDailyStatusDetails = queryBuilder.query();

        } catch (Exception e) {
            Log.e(TAG, "getBatteryDailyStatusDetails() error", e);
            Crashlytics.logException(new Exception(TAG + "getBatteryDailyStatusDetails() error", e));
        }

        return saveDailyStatusDetails;
    }

    /**
     * Returns true once more than five whole minutes have passed since the stored reboot time.
     * Minutes are truncated, so 5 minutes 59 seconds gives 5 and still false.
     */
    public boolean isRestartWithinTimeForPowerConnectedAlert() {
        boolean status = false;
        try {
            long timeStoredLastPhoneRestart = prefs.getBatteryUtilityLong(MyApplication.getInstance(), "PhoneRebootStartedTime");
            long currentTime = System.currentTimeMillis();
            long differenceInMs = currentTime - timeStoredLastPhoneRestart;
            long rebootTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMs);
            if (rebootTimeInMinutes > 5) {
                status = true;
            }
            Log.d(TAG, "BatteryChargeDetails isRestartWithinTimeForPowerConnectedAlert result : " + status + " , rebootAfterMinutes :" + rebootTimeInMinutes);
            logRebootState("rebootAfterMinutes :" + rebootTimeInMinutes + " , result : " + status);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "isRestartWithinTimeForPowerConnectedAlert() error", e));
        }
        return status;
    }

    /**
     * Takes the newest finished charge session that gained more than 30 points, turns it into
     * milliseconds per percent, then scales that by the percent still missing. Example: 20% to 80%
     * in 2 hours is 7,200,000 / 60 = 120,000 ms per percent; at 70% the 30 missing points give
     * 3,600,000 ms, 3,600 s, shown as "1 Hrs". Null is returned only after an exception.
     */
    public String getRemainingChargeTime() {
        String remainingChargeTimeText;
        try {
            Dao<BatteryChargeDetails, Integer> batteryChargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
            // The > 30 filter also guarantees chargeLevelDiff is positive for the division below.
            Long maxId = batteryChargeDetailsDao.queryRawValue("select max(id) from BatteryChargeDetails where chargeEndLevel is not null and (chargeEndLevel - chargeInitLevel ) > 30 ");
            if (maxId != null) {
                Date todaysDate = Calendar.getInstance(Locale.US).getTime();
                BatteryChargeDetails batteryChargeDetails = batteryChargeDetailsDao.queryForId(maxId.intValue());
                if (batteryChargeDetails != null) {
                    Date chargeStartTime = batteryChargeDetails.getChargeStartTime();
                    Date chargeEndTime = batteryChargeDetails.getChargeEndTime();
                    int chargeInitLevel = batteryChargeDetails.getChargeInitLevel();
                    int chargeEndLevel = batteryChargeDetails.getChargeEndLevel();
                    int chargeLevelDiff = chargeEndLevel - chargeInitLevel;
                    long timeChargeRemaining = chargeEndTime.getTime() - chargeStartTime.getTime();
                    long timeChargeRemainingOnePercent = timeChargeRemaining / chargeLevelDiff;

                    // Reads a fresh sticky battery intent rather than taking the level as a
                    // parameter, and parseBatteryStatus starts from the saved status object.
                    int currentBatteryLevel = parseBatteryStatus(CommonUtil.getBatteryChangedIntent()).getCurrentBatteryLevel();
                    int remainingBatteryPercentage = (100 - currentBatteryLevel);
                    // At 100 % or above, str_charge_remaining_if_full is shown instead of a time.
                    if (remainingBatteryPercentage > 0) {
                        long totalSecs = (timeChargeRemainingOnePercent * remainingBatteryPercentage) / 1000;
                        remainingChargeTimeText = formatHoursMinutes(totalSecs);
                    } else {
                        remainingChargeTimeText = MyApplication.getInstance().getString(R.string.str_charge_remaining_if_full);
                    }
                } else {
                    remainingChargeTimeText = MyApplication.getInstance().getString(R.string.str_charge_remaining_if_no_historical_data);
                }
            } else {
                remainingChargeTimeText = MyApplication.getInstance().getString(R.string.str_charge_remaining_if_no_historical_data);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "getRemainingChargeBatteryLevelTime error", e));
            remainingChargeTimeText = null;
        }
        return remainingChargeTimeText;
    }

    /**
     * Static, so it is set when the class loads, before any method that uses it runs, even though
     * it is declared last.
     */
    private static String TAG = "CommonUtil";

    /**
     * Called by checkAndSendAlert only after the do-not-disturb check has passed.
     */
    public static void logAlertState(String text) {
        // No-op.
    }

    /**
     * Called by isRestartWithinTimeForPowerConnectedAlert with the minute count and its result.
     */
    public static void logRebootState(String text) {
        // No-op.
    }

}
