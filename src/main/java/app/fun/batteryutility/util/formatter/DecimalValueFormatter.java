package app.fun.batteryutility.util.formatter;

import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.e.f;
import com.github.mikephil.charting.j.j;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements f {
    /**
     * Uses the same pattern as the axis labels so values and axis agree. The grouping separator
     * follows the device locale.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");

    @Override
    public String a(float value, o entry, int dataSetIndex, j viewPortHandler) {
        return decimalFormat.format(value);
    }

}
