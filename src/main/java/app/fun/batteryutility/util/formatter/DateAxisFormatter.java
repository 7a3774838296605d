/*
 * Chart axis labeller that treats each axis value as an index into a list of epoch-millisecond
 * timestamps and prints that timestamp's month and day.
 */
package app.fun.batteryutility.util.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateAxisFormatter implements IAxisValueFormatter {
    /**
     * Pattern is month/day, for example "03/07", formatted in the default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.US);
    private List<Long> timestamps;

    public DateAxisFormatter(List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Values outside the list's index range, or a null list, give a blank label. With three
        // timestamps, 2.7 truncates to index 2, while 3.0 returns "".
        if (value < 0 || (timestamps == null || value >= timestamps.size())) {
            return "";
        }
        Long timestamp = timestamps.get((int) value);
        return dateFormat.format(new Date(timestamp));
    }
}
