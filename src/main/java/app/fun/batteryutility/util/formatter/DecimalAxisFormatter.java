/*
 * Chart axis labeller that rounds each value to a whole number with grouping separators, for
 * example 12345.6 becomes "12,346".
 */
package app.fun.batteryutility.util.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class DecimalAxisFormatter implements IAxisValueFormatter {
    /**
     * The separator symbols follow the default locale, because no locale is passed to the format.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return decimalFormat.format(value);
    }
}
