package app.fun.batteryutility.util.formatter;

import com.github.mikephil.charting.c.a_2;
import com.github.mikephil.charting.e.d;

import java.text.DecimalFormat;

public class DecimalAxisFormatter implements d {
    /**
     * There are no fraction digits, and rounding is half-even. In a US locale, 1234.5 becomes
     * "1,234" and 0 becomes "0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,##0");

    @Override
    public String a(float value, a_2 axis) {
        return decimalFormat.format(value);
    }
}
