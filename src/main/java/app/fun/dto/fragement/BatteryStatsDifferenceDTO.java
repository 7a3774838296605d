/*
 * Holds, as preformatted strings, how each battery average compares with a benchmark, each paired
 * with an int colour for showing it. Setters only store and getters only return, so the
 * subtraction, sign, formatting and colour choice all live in the caller. Temperature is the one
 * metric carried twice, as Celsius and Fahrenheit strings, and both share a single avgTempColor.
 * Unset strings read as null and unset colours as 0.
 */
package app.fun.dto.fragement;

/**
 * Data Transfer Object (DTO) to hold battery statistics differences compared to a benchmark.
 * <p>
 * This class encapsulates the differences and corresponding colors for various battery health metrics.
 * </p>
 */
public class BatteryStatsDifferenceDTO {
    /**
     * There are eight difference strings but seven colours below. The two temperature strings
     * share one colour, and every other difference has exactly one colour partner.
     */
    private String avgChargeTotalTimeBenchmarkDifference, avgBatteryCycleCountBenchmarkDifference, avgOnBatteryTimeBenchmarkDifference, avgMaxBatteryLevelBenchmarkDifference, avgTempBenchmarkDifferenceC, avgTempBenchmarkDifferenceF,avgVoltageBenchmarkDifference,avgLowBatteryLevelBenchmarkDifference;

    /**
     * These are primitive ints, so a colour that is never set reads 0 rather than null. The names
     * match those in BatteryStatsDTO, but the two classes are unrelated types, so a value set on
     * one does not appear on the other.
     */
    private int avgChargeTotalTimeColor, avgBatteryCycleCountColor, avgOnBatteryTimeColor,
            avgLowBatteryLevelColor,avgMaxBatteryLevelColor,avgTempColor,avgVoltageColor;

    public String getAvgBatteryCycleCountBenchmarkDifference() {
        return avgBatteryCycleCountBenchmarkDifference;
    }

    public int getAvgBatteryCycleCountColor() {
        return avgBatteryCycleCountColor;
    }

    public String getAvgChargeTotalTimeBenchmarkDifference() {
        return avgChargeTotalTimeBenchmarkDifference;
    }

    public int getAvgChargeTotalTimeColor() {
        return avgChargeTotalTimeColor;
    }

    public String getAvgLowBatteryLevelBenchmarkDifference() {
        return avgLowBatteryLevelBenchmarkDifference;
    }

    public int getAvgLowBatteryLevelColor() {
        return avgLowBatteryLevelColor;
    }

    public String getAvgMaxBatteryLevelBenchmarkDifference() {
        return avgMaxBatteryLevelBenchmarkDifference;
    }

    public int getAvgMaxBatteryLevelColor() {
        return avgMaxBatteryLevelColor;
    }

    public String getAvgOnBatteryTimeBenchmarkDifference() {
        return avgOnBatteryTimeBenchmarkDifference;
    }

    public int getAvgOnBatteryTimeColor() {
        return avgOnBatteryTimeColor;
    }

    /**
     * Returns the Celsius text. The Fahrenheit text next to it is stored separately, so nothing
     * keeps the two in step if only one setter is called.
     */
    public String getAvgTempBenchmarkDifferenceC() {
        return avgTempBenchmarkDifferenceC;
    }
    public String getAvgTempBenchmarkDifferenceF() {
        return avgTempBenchmarkDifferenceF;
    }

    public int getAvgTempColor() {
        return avgTempColor;
    }

    public String getAvgVoltageBenchmarkDifference() {
        return avgVoltageBenchmarkDifference;
    }

    public int getAvgVoltageColor() {
        return avgVoltageColor;
    }

    public void setAvgBatteryCycleCountBenchmarkDifference(String avgBatteryCycleCountBenchmarkDifference) {
        this.avgBatteryCycleCountBenchmarkDifference = avgBatteryCycleCountBenchmarkDifference;
    }

    public void setAvgBatteryCycleCountColor(int avgBatteryCycleCountColor) {
        this.avgBatteryCycleCountColor = avgBatteryCycleCountColor;
    }

    public void setAvgChargeTotalTimeBenchmarkDifference(String avgChargeTotalTimeBenchmarkDifference) {
        this.avgChargeTotalTimeBenchmarkDifference = avgChargeTotalTimeBenchmarkDifference;
    }

    public void setAvgChargeTotalTimeColor(int avgChargeTotalTimeColor) {
        this.avgChargeTotalTimeColor = avgChargeTotalTimeColor;
    }

    public void setAvgLowBatteryLevelBenchmarkDifference(String avgLowBatteryLevelBenchmarkDifference) {
        this.avgLowBatteryLevelBenchmarkDifference = avgLowBatteryLevelBenchmarkDifference;
    }

    public void setAvgLowBatteryLevelColor(int avgLowBatteryLevelColor) {
        this.avgLowBatteryLevelColor = avgLowBatteryLevelColor;
    }

    public void setAvgMaxBatteryLevelBenchmarkDifference(String avgMaxBatteryLevelBenchmarkDifference) {
        this.avgMaxBatteryLevelBenchmarkDifference = avgMaxBatteryLevelBenchmarkDifference;
    }

    public void setAvgMaxBatteryLevelColor(int avgMaxBatteryLevelColor) {
        this.avgMaxBatteryLevelColor = avgMaxBatteryLevelColor;
    }

    public void setAvgOnBatteryTimeBenchmarkDifference(String avgOnBatteryTimeBenchmarkDifference) {
        this.avgOnBatteryTimeBenchmarkDifference = avgOnBatteryTimeBenchmarkDifference;
    }

    public void setAvgOnBatteryTimeColor(int avgOnBatteryTimeColor) {
        this.avgOnBatteryTimeColor = avgOnBatteryTimeColor;
    }

    /**
     * The parameter name drops the C suffix, but this setter writes only the Celsius field. The
     * setter below writes only the Fahrenheit field from a parameter with the same name.
     */
    public void setAvgTempBenchmarkDifferenceC(String avgTempBenchmarkDifference) {
        this.avgTempBenchmarkDifferenceC = avgTempBenchmarkDifference;
    }
    public void setAvgTempBenchmarkDifferenceF(String avgTempBenchmarkDifference) {
        this.avgTempBenchmarkDifferenceF = avgTempBenchmarkDifference;
    }

    /**
     * One colour covers both temperature strings, so a caller that shows Celsius and Fahrenheit
     * gets the same colour for each.
     */
    public void setAvgTempColor(int avgTempColor) {
        this.avgTempColor = avgTempColor;
    }

    public void setAvgVoltageBenchmarkDifference(String avgVoltageBenchmarkDifference) {
        this.avgVoltageBenchmarkDifference = avgVoltageBenchmarkDifference;
    }

    /**
     * Each setter replaces the prior value, so if the object is filled twice, only the second
     * round of calls is kept.
     */
    public void setAvgVoltageColor(int avgVoltageColor) {
        this.avgVoltageColor = avgVoltageColor;
    }
}
