/*
 * Date helpers built on SimpleDateFormat. format and parse pin Locale.US so the text one writes is
 * readable by the other. formatDate uses the device's default locale and returns "" when
 * formatting fails, after logging to Crashlytics. Each call builds its own formatter, so no
 * instance is shared between threads.
 */
package app.fun.batteryutility.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.crashlytics.android.Crashlytics;

public class DateFormatUtil {

    private String TAG = DateFormatUtil.class.getName();

    public static String format(Date date, String format) {
        // Locale.US keeps digits and month names fixed whatever the device locale, so parse can
        // read what format wrote.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        return formatter.format(date);
    }

    public static Date parse(String dateString, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        // A ParseException from a string that does not match the pattern goes straight to the
        // caller.
        return formatter.parse(dateString);
    }


    public static String formatDate(Date date, String format) {
        String dateFormatted = "";
        try {
            // An invalid pattern throws IllegalArgumentException here, which the catch turns into
            // a logged error and an empty result.
            SimpleDateFormat df = new SimpleDateFormat(format);
            dateFormatted = df.format(date);
        } catch (Exception e) {
            Crashlytics.logException(new Exception(DateFormatUtil.class.getName() + "getLocaleFormattedDate error" ,e));
        }
        return dateFormatted;
    }



}
