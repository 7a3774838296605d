/*
 * Chart axis labeller that maps each axis value to an index into a list of epoch-millisecond
 * timestamps. It prints that time on a 12-hour clock with an AM/PM marker, such as "09:05 PM".
 */
package app.fun.batteryutility.util.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeAxisFormatter implements IAxisValueFormatter {
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    private List<Long> timestamps;

    public TimeAxisFormatter(List<Long> timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // A negative value, a value at or beyond the list size, or a null list yields "", and
        // lastFormatted is left unchanged.
        if (value < 0 || (timestamps == null || value >= timestamps.size())) {
            return "";
        }

        Long timestamp = timestamps.get((int) value);
        // The label is also stored in lastFormatted before it is returned. The value is truncated,
        // so 1.9 reads index 1.
        return lastFormatted = timeFormat.format(new Date(timestamp));
    }

    /**
     * Holds the most recent label that was not blank; it starts as "".
     */
    String lastFormatted = "";
}
