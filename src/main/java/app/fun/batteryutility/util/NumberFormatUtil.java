/*
 * Formats a Double with exactly two fraction digits, returning "" for null input or when
 * formatting throws.
 */
package app.fun.batteryutility.util;

import java.text.DecimalFormat;

import com.crashlytics.android.Crashlytics;

public class NumberFormatUtil {
    private static String TAG = "NumForUtil";

    public static  String format(Double inputValue) {
        String outputStr="";
        try {
            if(inputValue!=null) {
                outputStr = "";
                // The pattern allows at most two fraction digits and the next line forces at least
                // two. So 3.14159 becomes "3.14" and 5.0 becomes "5.00", with the default locale's
                // decimal separator.
                DecimalFormat myFormatter = new DecimalFormat("####.##");
                myFormatter.setMinimumFractionDigits(2);
                outputStr = myFormatter.format(inputValue);
            }
        } catch (Exception e) {
            Crashlytics.logException(new Exception(TAG + "format() error" , e));

        }
        return outputStr;
    }
}
