/*
 * Carries battery metrics from the code that computes them to the code that displays them, as
 * ready-made strings. Seven of the averages also carry an int colour chosen alongside their
 * string. There is no logic: each setter stores its argument and each getter returns it, so
 * formatting, units and colour choice all happen in callers. Nothing is validated or converted. An
 * instance is mutable and not synchronised, so it should be filled completely before another
 * thread reads it. A field that is never set reads back as null for strings and 0 for colours.
 */
package app.fun.dto.fragement;

/**
 * Data Transfer Object (DTO) for storing battery statistics.
 * <p>
 * This class holds the text and color data for various battery health metrics.
 * </p>
 */
public class BatteryStatsDTO {
    /**
     * These seven text fields have no colour partner, so a reader shows them without a computed
     * colour. All are Strings, so counts and battery lives arrive already formatted and cannot
     * take part in arithmetic here.
     */
    private String batteryLife, batteryLife100, batteryLife90, batteryLife80, remainingBatteryCycleCount, totalBatteryCycleCount, avgBatteryCycleCount;
    /**
     * The total number of charge sessions has no colour, while the average charge time is paired
     * with avgChargeTotalTimeColor on the next line.
     */
    private String totalBatteryChargeSessions, avgChargeTotalTime;

    /**
     * Colours for the average charge time and the average cycle count. As primitive ints they read
     * 0 when unset, so a reader cannot tell an unset colour from one deliberately set to 0.
     */
    private int avgChargeTotalTimeColor, avgBatteryCycleCountColor;
    /**
     * From here on, each average is declared as a text field followed by its colour field, giving
     * seven colour ints in all when the two above are counted.
     */
    private String avgOnBatteryTime;
    private int avgOnBatteryTimeColor;

    private String avgMaxBatteryLevel;
    private int avgMaxBatteryLevelColor;

    /**
     * Only one temperature string is kept here, unlike the separate Celsius and Fahrenheit strings
     * in BatteryStatsDifferenceDTO, so any unit is part of the text the caller supplies.
     */
    private String avgTemp;
    private int avgTempColor;

    private String avgLowBatteryLevel;
    private int avgLowBatteryLevelColor;

    private String avgVoltage;
    private int avgVoltageColor;

    /**
     * The purchase date is kept as text rather than a Date, so it cannot be parsed or used in date
     * arithmetic here, and its format is whatever the caller wrote.
     */
    private String batteryPurchaseDate;

    public String getAvgBatteryCycleCount() {
        return avgBatteryCycleCount;
    }

    public int getAvgBatteryCycleCountColor() {
        return avgBatteryCycleCountColor;
    }

    public String getAvgChargeTotalTime() {
        return avgChargeTotalTime;
    }

    public int getAvgChargeTotalTimeColor() {
        return avgChargeTotalTimeColor;
    }

    public String getAvgLowBatteryLevel() {
        return avgLowBatteryLevel;
    }

    public int getAvgLowBatteryLevelColor() {
        return avgLowBatteryLevelColor;
    }

    public String getAvgMaxBatteryLevel() {
        return avgMaxBatteryLevel;
    }

    public int getAvgMaxBatteryLevelColor() {
        return avgMaxBatteryLevelColor;
    }

    public String getAvgOnBatteryTime() {
        return avgOnBatteryTime;
    }

    public int getAvgOnBatteryTimeColor() {
        return avgOnBatteryTimeColor;
    }

    public String getAvgTemp() {
        return avgTemp;
    }

    public int getAvgTempColor() {
        return avgTempColor;
    }

    public String getAvgVoltage() {
        return avgVoltage;
    }

    public int getAvgVoltageColor() {
        return avgVoltageColor;
    }

    public String getBatteryLife() {
        return batteryLife;
    }

    public String getBatteryLife100() {
        return batteryLife100;
    }

    public String getBatteryLife80() {
        return batteryLife80;
    }

    public String getBatteryLife90() {
        return batteryLife90;
    }

    public String getBatteryPurchaseDate() {
        return batteryPurchaseDate;
    }

    public String getRemainingBatteryCycleCount() {
        return remainingBatteryCycleCount;
    }

    public String getTotalBatteryChargeSessions() {
        return totalBatteryChargeSessions;
    }

    public String getTotalBatteryCycleCount() {
        return totalBatteryCycleCount;
    }

    /**
     * Setters accept null and store it as is, and the matching getter then returns null, so
     * display code must handle text that was never filled in.
     */
    public void setAvgBatteryCycleCount(String avgBatteryCycleCount) {
        this.avgBatteryCycleCount = avgBatteryCycleCount;
    }

    public void setAvgBatteryCycleCountColor(int avgBatteryCycleCountColor) {
        this.avgBatteryCycleCountColor = avgBatteryCycleCountColor;
    }

    public void setAvgChargeTotalTime(String avgChargeTotalTime) {
        this.avgChargeTotalTime = avgChargeTotalTime;
    }

    public void setAvgChargeTotalTimeColor(int avgChargeTotalTimeColor) {
        this.avgChargeTotalTimeColor = avgChargeTotalTimeColor;
    }

    public void setAvgLowBatteryLevel(String avgLowBatteryLevel) {
        this.avgLowBatteryLevel = avgLowBatteryLevel;
    }

    public void setAvgLowBatteryLevelColor(int avgLowBatteryLevelColor) {
        this.avgLowBatteryLevelColor = avgLowBatteryLevelColor;
    }

    public void setAvgMaxBatteryLevel(String avgMaxBatteryLevel) {
        this.avgMaxBatteryLevel = avgMaxBatteryLevel;
    }

    public void setAvgMaxBatteryLevelColor(int avgMaxBatteryLevelColor) {
        this.avgMaxBatteryLevelColor = avgMaxBatteryLevelColor;
    }

    public void setAvgOnBatteryTime(String avgOnBatteryTime) {
        this.avgOnBatteryTime = avgOnBatteryTime;
    }

    public void setAvgOnBatteryTimeColor(int avgOnBatteryTimeColor) {
        this.avgOnBatteryTimeColor = avgOnBatteryTimeColor;
    }

    public void setAvgTemp(String avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setAvgTempColor(int avgTempColor) {
        this.avgTempColor = avgTempColor;
    }

    public void setAvgVoltage(String avgVoltage) {
        this.avgVoltage = avgVoltage;
    }

    public void setAvgVoltageColor(int avgVoltageColor) {
        this.avgVoltageColor = avgVoltageColor;
    }

    /**
     * Stores the overall battery life text, separate from the 100, 90 and 80 variants set below.
     * None of the four is derived from another here.
     */
    public void setBatteryLife(String batteryLife) {
        this.batteryLife = batteryLife;


    }

    public void setBatteryLife100(String batteryLife100) {
        this.batteryLife100 = batteryLife100;
    }

    public void setBatteryLife80(String batteryLife80) {
        this.batteryLife80 = batteryLife80;
    }

    public void setBatteryLife90(String batteryLife90) {
        this.batteryLife90 = batteryLife90;
    }

    public void setBatteryPurchaseDate(String batteryPurchaseDate) {
        this.batteryPurchaseDate = batteryPurchaseDate;
    }

    public void setRemainingBatteryCycleCount(String remainingBatteryCycleCount) {
        this.remainingBatteryCycleCount = remainingBatteryCycleCount;
    }

    public void setTotalBatteryChargeSessions(String totalBatteryChargeSessions) {
        this.totalBatteryChargeSessions = totalBatteryChargeSessions;
    }

    /**
     * Like every other setter, this overwrites any earlier value and keeps no record of the
     * previous one.
     */
    public void setTotalBatteryCycleCount(String totalBatteryCycleCount) {
        this.totalBatteryCycleCount = totalBatteryCycleCount;
    }
}
